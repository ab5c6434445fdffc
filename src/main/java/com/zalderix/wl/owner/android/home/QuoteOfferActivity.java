/*
 * Lists quote prices grouped by port in an expandable list with an update-time header.
 * BaseListActivity sends a GET to QUOTE_ALL with pageSize 10000 and hands the received items to
 * map. map groups them by port name, keeps the ports in first-appearance order and wraps each
 * group in an expanded QuoteParentItem. ItemBinder colors each port header by position and fills
 * the company and price rows, while PortQuoteAdapter picks a distinct layout for the last row of a
 * group. An EventBus event with action "41" reloads the list.
 */
package com.zalderix.wl.owner.android.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalderix.wl.owner.android.BaseListActivity;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.event.EventPush;
import com.zalderix.wl.owner.android.home.entity.QuoteAllRes;
import com.zalderix.wl.owner.android.home.entity.QuoteItemRes;
import com.zalderix.wl.owner.android.home.entity.QuoteParentItem;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.heaven7.adapter.ExpendableAdapter;
import com.heaven7.adapter.util.ViewHelper2;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.RequestConfig;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.heaven7.core.util.ViewHelper;
import com.heaven7.core.util.viewhelper.action.Getters;
import com.heaven7.java.base.util.Predicates;
import com.heaven7.java.visitor.MapResultVisitor;
import com.heaven7.java.visitor.ResultVisitor;
import com.heaven7.java.visitor.collection.KeyValuePair;
import com.heaven7.java.visitor.collection.VisitServices;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class QuoteOfferActivity extends BaseListActivity<HttpResult<QuoteAllRes>> {
    private static final String TAG = "QuoteOfferActivity";
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullLayout;
    @BindView(R.id.actionbar)
    Actionbar mActionbar;
    private TextView mTv_update_time;

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        // The adapter starts with no data; the header is inflated against the recycler view so its
        // layout params apply, but inflate does not attach it because the adapter shows it as a
        // header row.
        PortQuoteAdapter adapter = new PortQuoteAdapter(null);
        adapter.setItemBindDelegate(new ItemBinder());
        View header = LayoutInflater.from(this).inflate(R.layout.header_update_time, getPullToRefreshLayout().getRecyclerView(), false);
        // map writes the update time into this view, so onCreateAdapter must have run before any
        // data is mapped.
        mTv_update_time = header.findViewById(R.id.tv_update_time);
        adapter.addHeaderView(header);
        return adapter;
    }

    @Override
    public PullToRefreshLayout getPullToRefreshLayout() {
        return mPullLayout;
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        return new RequestConfig(GXServers.QUOTE_ALL,
                RequestConfig.METHOD_GET, new TypeToken<HttpResult<QuoteAllRes>>() {
        }.getType());
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        // Starts the first load right after the base initialization.
        refresh();
    }

    @Override
    public void addRequestParams(MapBuilder builder) {
        // Sent with each request to QUOTE_ALL; grouping in map sees only the items this request
        // returns.
        builder.pair("pageSize", 10000);
    }

    @Subscribe
    public void onEventMainThread(EventPush eventPush) {
        // Null events are ignored; only the action string "41" triggers a reload, and any other
        // action is dropped.
        if (eventPush == null) {
            return;
        }
        if ("41".equals(eventPush.getAction())) {
            refresh();
        }
    }

    @Override
    public List<?> map(List<?> totalList) {
        if (!Predicates.isEmpty(totalList)) {
            // The header shows only the first item's update time; on an empty list it keeps its
            // previous text.
            String updateTime = ((QuoteItemRes) totalList.get(0)).getUpdateTime();
            mTv_update_time.setText(getString(R.string.template_update_time, updateTime));
        }
        // first index of each port, used to keep the groups in their original order
        final Map<String, Integer> indexMap = new ArrayMap<>();
        final List<QuoteParentItem> list = VisitServices.from(totalList).groupService(new ResultVisitor<QuoteItemRes, String>() {
            @Override
            public String visit(QuoteItemRes quoteItemRes, Object param) {
                // Only the first item seen for a port is recorded, e.g. ports [A, B, A, C] in list
                // order give A→0, B→1, C→3.
                if (indexMap.get(quoteItemRes.getPortName()) == null) {
                    indexMap.put(quoteItemRes.getPortName(), totalList.indexOf(quoteItemRes));
                }
                return quoteItemRes.getPortName();
            }
        }).sort(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // With the example above the groups come out A (two items), B, C, whatever order
                // the grouping produced; every key has an index because it was recorded while
                // grouping.
                Integer index1 = indexMap.get(o1);
                Integer index2 = indexMap.get(o2);
                return Integer.compare(index1, index2);
            }
        }).map(new MapResultVisitor<String, List<QuoteItemRes>, QuoteParentItem>() {
            @Override
            public QuoteParentItem visit(KeyValuePair<String, List<QuoteItemRes>> p, Object param) {
                QuoteParentItem parentItem = new QuoteParentItem();
                parentItem.setTitle(p.getKey());
                parentItem.getChildItems().addAll(p.getValue());
                parentItem.setExpended(true); //default expend
                return parentItem;
            }
        }).getAsList();
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_quote_offer;
    }

    private static class ItemBinder implements ExpendableAdapter.ItemBindDelegate<QuoteParentItem> {

        @Override
        public void onBindParentData(ExpendableAdapter<QuoteParentItem> adapter, final Context context, int position,
                                     int parentPosition, final QuoteParentItem item, int itemLayoutId, ViewHelper2 helper) {
            // Header colors cycle every four ports, e.g. parentPosition 5 gives remainder 1 and
            // c_2a7af4; the default only catches negative remainders.
            int rmr = parentPosition % 4;
            int colorId;
            switch (rmr) {
                case 0:
                    colorId = R.color.c_33c376;
                    break;
                case 1:
                    colorId = R.color.c_2a7af4;
                    break;
                case 2:
                    colorId = R.color.c_ff9e00;
                    break;

                case 3:
                    colorId = R.color.c_e84b4e;
                    break;

                default:
                    colorId = R.color.c_33c376;
            }
            final int color = context.getResources().getColor(colorId);
            helper.performViewGetter(R.id.tv_title, new Getters.TextViewGetter() {

                @Override
                public void onGotView(TextView view, ViewHelper helper) {
                    view.setText(item.getTitle());
                    // The layout must give tv_title a GradientDrawable as its start drawable;
                    // mutate gives this view its own copy so recoloring does not spread to other
                    // views sharing that drawable.
                    GradientDrawable drawableLeft = (GradientDrawable) view.getCompoundDrawablesRelative()[0].mutate();
                    drawableLeft.setColor(color);
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null);
                }
            });

        }

        @Override
        public void onBindChildData(ExpendableAdapter<QuoteParentItem> adapter, Context context, int dataPosition, int itemLayoutId,
                                    int childPosition, QuoteParentItem parentItem, int parentPosition, ViewHelper2 helper) {
            // Children are taken from the parent's list by childPosition, so positions follow the
            // grouped order built in map.
            QuoteItemRes itemRes = parentItem.getChildItems().get(childPosition);
            helper.setText(R.id.tv_company, itemRes.getName())
                    .setText(R.id.tv_price, itemRes.getPrice());
        }
    }

    private static class PortQuoteAdapter extends ExpendableAdapter<QuoteParentItem> {

        public PortQuoteAdapter(List<QuoteParentItem> data) {
            super(new ItemTypeDelegate<QuoteParentItem>() {

                @Override
                public int getChildItemLayoutId(QuoteParentItem item, int dataPosition, int itemLayoutId, int childPosition) {
                    // The last child of each port uses item_quote_child_bottom, e.g. a group of 3
                    // switches at childPosition 2, and a group of 1 uses it for its only row.
                    if (childPosition == item.getChildItems().size() - 1) {
                        return R.layout.item_quote_child_bottom;
                    }
                    return R.layout.item_quote_child;
                }

                @Override
                public int getItemLayoutId(QuoteParentItem item, int dataPosition, int parentPosition) {
                    return R.layout.item_quote_partent;
                }
            }, data);
        }
    }

}
