/*
 * Lists the owner's goods sources for one tab, filtered by that tab's label. onInitialize reads
 * the label from the fragment arguments and calls refresh(). The request is described by two
 * hooks: onCreateRequestConfig gives the endpoint, method and response type, and addRequestParams
 * adds the label. EventRefresh events of the goods-source or data-update type refresh the list
 * again. GoodListAdapter binds each item, and the adapter's per-position select state decides
 * whether a card is expanded; tapping a card opens MyGoodDetailActivity.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.wl.owner.android.BaseListFragment;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.goods.entity.GoodListRes;
import com.zalderix.wl.owner.android.common.event.EventRefresh;
import com.zalderix.wl.owner.android.util.DisplayFormatter;
import com.zalderix.wl.owner.android.view.ItemInfoView;
import com.zalderix.wl.owner.android.view.OperatorsLinearLayout;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.RequestConfig;
import com.heaven7.android.util2.LauncherIntent;
import com.heaven7.core.util.ViewHelper;
import com.heaven7.core.util.viewhelper.action.Getters;
import com.heaven7.core.util.viewhelper.action.IViewGetter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument HttpResult<GoodListRes> matches the response type declared in
 * onCreateRequestConfig.
 */
public class MyGoodListFragment extends BaseListFragment<HttpResult<GoodListRes>> {

    /**
     * Tab title that MyGoodTabsFragment puts under Constants.ARG1. It is sent as the "label"
     * request parameter.
     */
    private String mLabel;

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        // Starts with no data; items are supplied to the adapter after construction.
        return new GoodListAdapter(null);
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        // The anonymous TypeToken subclass keeps the full generic type HttpResult<GoodListRes> at
        // runtime, so Gson can parse the nested item list rather than raw maps.
        return new RequestConfig(GXServers.GOODS_LIST, RequestConfig.METHOD_POST_BODY,
                new TypeToken<HttpResult<GoodListRes>>(){}.getType());
    }

    @Override
    public void addRequestParams(MapBuilder builder) {
        // Only this one parameter is added here, so every tab calls the same endpoint and differs
        // only by label.
        builder.pair("label", mLabel);
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        // Read before refresh() so the first request already carries the label.
        mLabel = getArguments().getString(Constants.ARG1);
        refresh();
    }
    /**
     * Delivered on the main thread, so refresh() may touch views directly; other EventRefresh
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventRefresh event) {
        if(event.getType() == EventRefresh.TYPE_GOOD_SOURCE
                || event.getType() == EventRefresh.TYPE_DATA_UPDATE) {
            refresh();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.frag_my_goods_list;
    }

    @Override
    public boolean shouldObserveEventBus() {
        // Opts this fragment in to event bus delivery, which onSubscribe depends on.
        return true;
    }
    /**
     * Binds GoodListRes.Item rows into R.layout.item_my_good_tab. An item's isSelected() flag
     * stands for expanded and is flipped by the fold control.
     */
    private class GoodListAdapter extends QuickRecycleViewAdapter<GoodListRes.Item> {

        public GoodListAdapter(List<GoodListRes.Item> dataList) {
            super(R.layout.item_my_good_tab, dataList);
        }

        @Override
        protected void onBindData(Context context, int position, GoodListRes.Item item, int itemLayoutId, ViewHelper2 helper) {

            final Resources r = context.getResources();

            CharSequence goodType = DisplayFormatter.goodType(getString(R.string.template_good_type),
                    item.getSourceType(), null);

            // When expanded, the last line shows the pay type, three spaces, then the road loss
            // with a percent sign appended, e.g. a loss of 2 becomes "2%". When collapsed, it
            // shows the valid date instead, which then appears as the first extra info line once
            // expanded.
            String lastLine = item.isSelected() ? DisplayFormatter.payType(item.getPayType())
                                      + "   " +
                                      DisplayFormatter.roadConsume(item.getSourcePathLoss()+"%")
                    : DisplayFormatter.validDate(item.getDue());

            String unit = DisplayFormatter.weightUnit(item.getTransportUnit());
            // The template gets four arguments in order: total amount, unit, remaining amount,
            // unit. For example, an amount of 30 and a remaining amount of 10 fill it as 30, unit,
            // 10, unit.
            String weightDesc = r.getString(R.string.template_good_weight_desc, item.getAmount(), unit,
                    item.getLeftAmount(), unit);

            helper.setText(R.id.tv_state, item.getSourceStatusName())
                    .performViewGetter(R.id.tv_state, new Getters.TextViewGetter() {
                        @Override
                        public void onGotView(TextView view, ViewHelper helper) {
                            // The badge background is chosen from the numeric status code, while
                            // its text comes from the status name set just above.
                            GoodListManager.setStateBackground(view, item.getSourceStatus());
                        }
                    })
                    .setText(R.id.tv_good_start, item.getStartAddress())
                    .setText(R.id.tv_good_end, item.getEndAddress())
                    .setText(R.id.tv_good_unit_price, item.getFreight())
                    .setText(R.id.tv_str_money_unit, DisplayFormatter.unit(item.getTransportUnit()))
                    .setText(R.id.tv_title, item.getSourceBrand()) //货源品牌
                    .setText(R.id.tv_good_type, goodType)
                    .setText(R.id.tv_info_last_line, lastLine);

            // The info view is rebuilt on every bind: a title line with the weight text, four more
            // lines only when the item is expanded, then inflate() last so it runs after all lines
            // are added.
            helper.performViewGetter(R.id.itemView, new IViewGetter<ItemInfoView>() {
                        @Override
                        public void onGotView(ItemInfoView view, ViewHelper helper) {
                            view.clear().titleLine(weightDesc);
                            if(item.isSelected()) {
                                view.itemLine(DisplayFormatter.validDate(item.getDue())) //有效期
                                        .itemLine(DisplayFormatter.supplyCompany(item.getSourceSupplier())) //货主公司
                                        .itemLine(DisplayFormatter.label(item.getLabel())) //标签
                                        .itemLine(DisplayFormatter.orderTime(item.getSourceOrderTime())); //订单起始时间
                            }
                            view.inflate();
                        }
                    })
                    .setVisibility(R.id.itemView, true)
                    .performViewGetter(R.id.tv_fold, new Getters.TextViewGetter() {
                        @Override
                        public void onGotView(TextView view, ViewHelper helper) {
                            // Label reads "collapse info" when expanded and "expand more" when
                            // collapsed, and the arrow drawable points up or down to match.
                            view.setText(item.isSelected() ? "收起信息" : "展开更多");
                            view.setCompoundDrawablesWithIntrinsicBounds(0,0, item.isSelected() ?
                                    R.drawable.ic_fold_arrow_up : R.drawable.ic_fold_arrow_down, 0);
                        }
                    })
                    .setOnClickListener(R.id.vg_fold, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击展开/收起
                            getAdapterManager().getSelectHelper().toggleSelect(position);
                        }
                    })
                    .performViewGetter(R.id.vg_operations, new IViewGetter<OperatorsLinearLayout>() {
                        @Override
                        public void onGotView(OperatorsLinearLayout view, ViewHelper helper) {
                            // The operation buttons depend on the item id, its status code and the
                            // operations list from the item.
                            view.setOperators(GoodListManager.getOperators(getActivity(), item.getId(),
                                    item.getSourceStatus(), item.getOperations()));
                        }
                    });

            helper.setRootOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the item id as ARG1 and the status code as ARG2.
                    LauncherIntent intent = new LauncherIntent.Builder()
                            .setClass(requireActivity(), MyGoodDetailActivity.class)
                            .putExtra(Constants.ARG1, item.getId())
                            .putExtra(Constants.ARG2, item.getSourceStatus())
                            .build();
                    intent.startActivity();
                }
            });
        }
    }
}
