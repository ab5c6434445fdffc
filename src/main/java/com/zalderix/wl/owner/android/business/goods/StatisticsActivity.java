/*
 * Shows transport progress for one goods source: the source id comes from the launching intent,
 * one GET request fetches the figures, and the result fills the header views and a two-column grid
 * of status cards. onInitialize installs the grid adapter before starting the request, because
 * setData later reads that adapter back from the RecyclerView. A loading indicator shown before
 * the request is hidden by the request's always-run task, on success and on failure alike. Each
 * card is an Item holding a title, a styled count and an icon, drawn by CardKindAdapter.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.goods.entity.GoodStatisticsRes;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.android.view.ProgressLineView;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.heaven7.adapter.BaseSelector;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.RecyclerViewUtils;
import com.heaven7.adapter.util.ViewHelper2;
import com.heaven7.core.util.StyledText;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseActivity {

    @BindView(R.id.tv_brand)
    AppCompatTextView tvBrand;
    @BindView(R.id.preview_view)
    ProgressLineView progressView;
    @BindView(R.id.tv_count)
    AppCompatTextView tvCount;

    @BindView(R.id.tv_progress)
    AppCompatTextView tvProgress;
    @BindView(R.id.tv_transport_good_num)
    AppCompatTextView tvGoodNum;
    @BindView(R.id.tv_transport_good_remain_num)
    AppCompatTextView tvRemainNum;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    /**
     * Read from the ARG1 extra; if the activity is launched without the bundle from createBundle
     * it is null and is sent in the request as such.
     */
    private String sourceId;

    /**
     * Callers put this bundle into the launching intent; its key must stay the one onInitialize
     * reads.
     */
    public static Bundle createBundle(String sourceId) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.ARG1, sourceId);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_statistics;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        // Must come before the request: setData casts recyclerView.getAdapter() and would fail if
        // no adapter were installed yet.
        setAdapter();
        showSimpleLoading(false);
        sourceId = getIntent().getStringExtra(Constants.ARG1);
        requestStatistics();
    }

    private void requestStatistics() {
        // Sends sourceId as the query parameter. The response is parsed as an HttpResult wrapper
        // and only the inner GoodStatisticsRes reaches the consumer.
        getNetworkComponent().ofGet("v1/source/carriageStatistics", MapUtil.get().append("sourceId", sourceId))
                .jsonConsume(new TypeToken<HttpResult<GoodStatisticsRes>>() {
                }.getType(), new Consumer<GoodStatisticsRes>() {
                    @Override
                    public void accept(GoodStatisticsRes goodStatisticsRes) {
                        setData(goodStatisticsRes);
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure the views keep their layout defaults; the error is only printed and
                // shown as a toast.
                throwable.printStackTrace();
                ToastUtil.show(mContext, throwable);
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
                // The always-run task, so the loading indicator is hidden whichever path the
                // request takes.
                hideSimpleLoading();
            }
        }).startRequest();
    }

    private void setData(GoodStatisticsRes data) {
        // A null payload leaves the screen as the layout drew it.
        if(data == null)
            return;
        tvBrand.setText(data.getSourceBrand());
        // The percent arrives as a string and must be numeric for the bar. For example, "62.5"
        // sets the bar to 62.5 and the label below shows 62.5 in large type followed by % in small
        // type.
        progressView.setProgress(Float.parseFloat(data.getPercent()));
        // Fixed label, total and unit are joined with no separator; a total of 500 with unit "t"
        // ends in "500t".
        tvCount.setText("总货物量：" + data.getTotalAmount() + data.getTransportUnit());

        // appendDip sets each piece's size: the number at 38 dip and the % sign at 17 dip.
        tvProgress.setText(new StyledText().appendDip(data.getPercent() + "", 38).appendDip("%", 17));
        tvGoodNum.setText(new StyledText().appendDip(data.getCarryAmount() + "", 28).appendDip(data.getTransportUnit(), 17));
        tvRemainNum.setText(new StyledText().appendDip(data.getLeftAmont() + "", 28).appendDip(data.getTransportUnit(), 17));

        // Eight cards in a fixed order, each showing a count at 28 dip and a vehicle-count suffix
        // at 17 dip. With two columns the first two fill row one, the next two row two, and so on.
        // Two of the cards share the ic_settlement icon.
        List<Item> items = new ArrayList<>();
        items.add(new Item("待装货", new StyledText().appendDip(data.getWaitLoadCount() + "", 28).appendDip("车", 17), R.drawable.ic_no_transferr));
        items.add(new Item("已装货", new StyledText().appendDip(data.getLoadedCount() + "", 28).appendDip("车", 17), R.drawable.ic_transferred));
        items.add(new Item("待确认回单", new StyledText().appendDip(data.getWaitCompleteCount() + "", 28).appendDip("车", 17), R.drawable.ic_no_confirm_receipt));
        items.add(new Item("待结算", new StyledText().appendDip(data.getWaitSettleCount() + "", 28).appendDip("车", 17), R.drawable.ic_settlement));
        items.add(new Item("回单打回", new StyledText().appendDip(data.getRefuseReceiptCount() + "", 28).appendDip("车", 17), R.drawable.ic_refuse));
        items.add(new Item("异常运单", new StyledText().appendDip(data.getExceptionCount() + "", 28).appendDip("车", 17), R.drawable.ic_exception));
        items.add(new Item("待付款", new StyledText().appendDip(data.getWaitPayCount() + "", 28).appendDip("车", 17), R.drawable.ic_settlement));
        items.add(new Item("已完成", new StyledText().appendDip(data.getCompletedCount() + "", 28).appendDip("车", 17), R.drawable.ic_complete));

        ((QuickRecycleViewAdapter) recyclerView.getAdapter()).getAdapterManager().replaceAllItems(items);
    }

    private void setAdapter() {
        // Created empty; setData supplies the items once the response arrives.
        final CardKindAdapter adapter = new CardKindAdapter(null);
        // Two spans, which gives two cards per row.
        GridLayoutManager layoutManager = RecyclerViewUtils.createGridLayoutManager(adapter, mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    static class Item extends BaseSelector {
        String title;
        /**
         * CharSequence rather than String so that the StyledText size spans reach the TextView
         * intact.
         */
        CharSequence content;
        int imgResource;

        public Item(String title, CharSequence content, int imgResource) {
            this.title = title;
            this.content = content;
            this.imgResource = imgResource;
        }
    }

    private static class CardKindAdapter extends QuickRecycleViewAdapter<Item> {

        public CardKindAdapter(List<Item> datas) {
            super(R.layout.item_statistics_kind, datas);
        }

        @Override
        protected void onBindData(Context context, int position, Item item, int viewType, ViewHelper2 helper) {
            // Binds title, styled content and icon from the item into the item_statistics_kind
            // layout that the constructor passes to the base adapter.
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_content, item.content)
                    .setImageResource(R.id.img_icon, item.imgResource);
        }
    }
}
