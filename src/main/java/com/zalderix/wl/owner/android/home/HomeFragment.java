/*
 * Shows the home dashboard: the company name, the account balance with yesterday's settlement
 * count and amount, three statistics cards and a quote list. Data arrives through three chained
 * GET requests: account, then statistics, then quotes. Each link starts the next one from both its
 * success and its error handler, so a failure early on does not stop the later sections from
 * loading. The chain is started on first display, by a swipe, by refresh(), and by an EventRefresh
 * of type TYPE_DATA_UPDATE on EventBus. Registration happens in onInitialize and unregistration in
 * onDestroy.
 */
package com.zalderix.wl.owner.android.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.BaseFragment;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.common.event.EventRefresh;
import com.zalderix.wl.owner.android.common.event.EventSwitch;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.home.entity.AccountRes;
import com.zalderix.wl.owner.android.home.entity.QuoteItemRes;
import com.zalderix.wl.owner.android.home.entity.StatisticsRes;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.android.view.CenterTextView;
import com.zalderix.wl.owner.android.view.CustomArc;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.util.SystemConfig;
import com.google.gson.reflect.TypeToken;
import com.heaven7.adapter.BaseSelector;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.RecyclerViewUtils;
import com.heaven7.adapter.util.ViewHelper2;
import com.heaven7.android.util2.LauncherIntent;
import com.heaven7.core.util.DimenUtil;
import com.heaven7.core.util.StyledText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yesterday_settlement_number)
    TextView tvYesterdayNumber;
    @BindView(R.id.tv_yesterday_settlement_amount)
    TextView tvYesterdayAmount;
    @BindView(R.id.cutom_arc)
    CustomArc customArc;
    @BindView(R.id.tv_publish_good)
    CenterTextView tvPublishGood;
    @BindView(R.id.tv_upshelf_goods)
    CenterTextView tvUpshelfGoods;
    @BindView(R.id.rv_cards)
    RecyclerView rvCards;
    @BindView(R.id.tv_quote_more)
    TextView tvQuoteMore;
    @BindView(R.id.rv_quote)
    RecyclerView rvQuote;

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        // Events reach onSubscribe on the main thread; this registration is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).topMargin = SystemConfig.getSystemUIHeight(getContext()) +
                DimenUtil.dip2px(getContext(), 24);
        // The cached user info may be null, in which case the title keeps the text from the
        // layout.
        UserCenterRes userCenterRes = DataManager.get().getUserInfo();
        if(userCenterRes!=null){
            tvTitle.setText(userCenterRes.getCompanyName());
        }
        // Must run before requestAccountData, because the later callbacks cast the adapters of
        // rvCards and rvQuote to their concrete types.
        setAdapter(context);
        // This loading view is hidden by the mustTask runnable of the account request.
        showSimpleLoading(false);
        requestAccountData();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestAccountData();
            }
        });
    }

    @Override
    public void refresh() {
        requestAccountData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventRefresh refresh){
        if(refresh.getType() == EventRefresh.TYPE_DATA_UPDATE){
            requestAccountData();
        }
    }

    /**
     * First link of the chain; its mustTask runnable clears both the loading view and the swipe
     * spinner.
     */
    private void requestAccountData() {
        getNetworkComponent().<AccountRes>ofGet(GXServers.ACCOUNT, new HashMap<>())
                .jsonConsume(new TypeToken<HttpResult<AccountRes>>() {
                }.getType(), new Consumer<AccountRes>() {
                    @Override
                    public void accept(AccountRes o) {
                        // setAccountData tolerates a null body by blanking its three views.
                        setAccountData(o);
                        requestData();
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Statistics and quotes are still requested after an account failure, and
                        // the error is shown as a toast.
                        requestData();
                        throwable.printStackTrace();
                        ToastUtil.show(getContext(),throwable);
                    }
                })
                .mustTask(new Runnable() {
                    @Override
                    public void run() {
                        hideSimpleLoading();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                })
                .startRequest();
    }

    private void requestData() {
        getNetworkComponent().<StatisticsRes>ofGet(GXServers.STATISTICS_DATA, new HashMap<>())
                .jsonConsume(new TypeToken<HttpResult<StatisticsRes>>() {
                }.getType(), new Consumer<StatisticsRes>() {
                    @Override
                    public void accept(StatisticsRes o) {
                        // a response without data leaves the cards as they are
                        if (o != null) {
                            setData(o);
                        }
                        // Quotes are requested whether or not statistics data was present.
                        requestQuoteData();
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        requestQuoteData();
                        throwable.printStackTrace();
                        ToastUtil.show(getContext(),throwable);
                    }
                })
                .startRequest();
    }

    /**
     * Last link of the chain: the whole quote list is replaced by the response.
     */
    private void requestQuoteData() {
        getNetworkComponent().<List<QuoteItemRes>>ofGet(GXServers.QUOTE_FOR_COMPANY, new HashMap<>())
                .jsonConsume(new TypeToken<HttpResult<List<QuoteItemRes>>>() {
                }.getType(), new Consumer<List<QuoteItemRes>>() {
                    @Override
                    public void accept(List<QuoteItemRes> quoteItemRes) {
                        ((QuoteAdapter)rvQuote.getAdapter()).getAdapterManager().replaceAllItems(quoteItemRes);
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A quote failure is only printed, with no toast, and the list keeps its
                        // previous items.
                        throwable.printStackTrace();
                    }
                })
                .startRequest();
    }

    /**
     * A null response blanks all three views; otherwise a unit is appended, e.g. a count of 5
     * shows as "5 车" and an amount of 300 shows as "300 元".
     */
    private void setAccountData(AccountRes res){
        customArc.setRoundContent(res == null ?"":res.getBalance());
        tvYesterdayNumber.setText(res == null ?"":res.getYesterdaySettleCount() + " 车");
        tvYesterdayAmount.setText(res == null ?"":res.getYesterdaySettleMoney() + " 元");
    }

    /**
     * Builds exactly three cards in a fixed order and replaces the whole list. Each main value is
     * the number at 18dip followed by the unit at 13dip; e.g. a totalCount of 12 with a
     * noTrackCount of 3 shows "12 车" above "未知车辆  3车".
     */
    private void setData(StatisticsRes res){
        List<Item>  items = new ArrayList<>();
        items.add(new Item("车辆总计",new StyledText().appendDip("" + (res.getTotalCount()),18).
                appendDip(" 车",13),"未知车辆  "+ res.getNoTrackCount() +"车"));
        items.add(new Item("途中车辆",new StyledText().appendDip(""+ res.getInTranportCount(),18).
                appendDip(" 车",13),"附近车辆  "+res.getNearbyVehicleCount()+"车"));
        items.add(new Item("待结算",new StyledText().appendDip(""+ res.getToSettleCount(),18).
                appendDip(" 车",13),"待确认  "+ res.getToConfirmCount() +"车"));
        ((QuickRecycleViewAdapter<Item>)rvCards.getAdapter()).getAdapterManager().replaceAllItems(items);
    }

    /**
     * Both adapters start with a null list and are filled later by the requests; a grid of 3
     * columns puts the three cards in one row.
     */
    private void setAdapter(Context context){
        CardAdapter adapter = new CardAdapter(null);
        GridLayoutManager layoutManager = RecyclerViewUtils.createGridLayoutManager(adapter, context, 3);
        rvCards.setLayoutManager(layoutManager);
        rvCards.setAdapter(adapter);

        rvQuote.setLayoutManager(new LinearLayoutManager(context));
        rvQuote.setAdapter(new QuoteAdapter(null));
    }

    @OnClick(R.id.tv_publish_good)
    public void onClickPublishGood(View view){
        PublicApiManager.get().getPublicApi().toPublishGoods(getContext());
    }

    @OnClick(R.id.tv_upshelf_goods)
    public void onClickUpShelfGood(View view){
        // Posts an EventSwitch carrying 1 and the already_online text, to be handled by its
        // subscriber.
        EventBus.getDefault().post(new EventSwitch(1,
                getString(R.string.already_online)));
    }

    @OnClick(R.id.tv_quote_more)
    public void onClickReportMore(View view){
        new LauncherIntent.Builder().setClass(this,QuoteOfferActivity.class).build().startActivity();
    }

    /**
     * Model for one statistics card: the title, a styled count and a second line with a related
     * count.
     */
    static class Item extends BaseSelector {
        String title;
        CharSequence desc;
        String relatedCount;

        public Item(String title, CharSequence desc, String relatedCount) {
            this.title = title;
            this.desc = desc;
            this.relatedCount = relatedCount;
        }
    }
    /**
     * Binds each Item into item_home_statistics: the title, the styled main value and the related
     * count line.
     */
    private static class CardAdapter extends QuickRecycleViewAdapter<Item>{

        public CardAdapter(List<Item> dataList){
            super(R.layout.item_home_statistics,dataList);
        }

        @Override
        protected void onBindData(Context context, int position, Item item, int itemLayoutId, ViewHelper2 helper) {
            helper.setText(R.id.tv_title,item.title)
                    .setText(R.id.tv_desc,item.desc)
                    .setText(R.id.tv_desc2,item.relatedCount);
        }
    }

    /**
     * Binds each quote's port, name and price into item_quote.
     */
    private class QuoteAdapter extends QuickRecycleViewAdapter<QuoteItemRes>{
        public QuoteAdapter(List<QuoteItemRes> dataList) {
            super(R.layout.item_quote, dataList);
        }

        @Override
        protected void onBindData(Context context, int position, QuoteItemRes item, int itemLayoutId, ViewHelper2 helper) {
            helper.setText(R.id.tv_port,item.getPortName())
                    .setText(R.id.tv_company,item.getName())
                    .setText(R.id.tv_price,item.getPrice());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onInitialize, so a destroyed fragment receives no further
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
}
