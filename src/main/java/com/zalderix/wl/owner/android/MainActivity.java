/*
 * Main screen with three bottom tabs (home, my goods, mine) hosted in a TabFragmentHost. On start
 * it builds the tabs, asks the server for a popup and opens the protocol screen when that popup is
 * switched on, then starts RobotManager. Tapping a tab refreshes that tab's fragment if it exists
 * and switches to the tab. An EventSwitch of type 1 from the event bus switches to the goods tab
 * and refreshes it with the event's parameter. On every resume, pending URIs are handed to
 * UriResolver.
 */
package com.zalderix.wl.owner.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.zalderix.wl.owner.android.business.goods.MyGoodTabsFragment;
import com.zalderix.wl.owner.android.common.IFragment;
import com.zalderix.wl.owner.android.common.TabFragmentHost;
import com.zalderix.wl.owner.android.common.entity.ProtocolRes;
import com.zalderix.wl.owner.android.common.event.EventSwitch;
import com.zalderix.wl.owner.android.common.uri.UriResolver;
import com.zalderix.wl.owner.android.home.HomeFragment;
import com.zalderix.wl.owner.android.home.MineFragment;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.android.util.RobotManager;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.util.DeviceUtil;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.MainWorker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Position of MyGoodTabsFragment in the parallel tab arrays below.
     */
    public static final int INDEX_MY_GOODS = 1;
    private String mLastTag;

    private TabFragmentHost mTabHost;
    /**
     * The three arrays are parallel and indexed by tab position, so they must stay the same
     * length. Each label is also the tab's tag, and the click listener and refresh() look
     * fragments up by the same labels, so labels must be unique.
     */
    @SuppressWarnings("rawtypes")
    private Class fragmentArray[] = {HomeFragment.class,
            MyGoodTabsFragment.class, MineFragment.class};
    private int mImageViewArray[] = {R.drawable.selector_tab_home,
            R.drawable.selector_tab_goods, R.drawable.selector_tab_mine};
    private String mTextviewArray[] = {"首页", "我的货源", "我的"};

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        // The layout must contain a TabFragmentHost with the platform id android.R.id.tabhost, and
        // initTab needs it before it runs.
        mTabHost = findViewById(android.R.id.tabhost);
        initTab();
        showProtocol();
        RobotManager.init(this);
    }

    private void initTab() {
        // setup must come before any addTab call.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            final View tabItemView = getTabItemView(i);
            // The label stored as the indicator's tag is what mTabHost's click listener reads back
            // to find the tab.
            tabItemView.setTag(mTextviewArray[i]);
            final TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(tabItemView);
            mTabHost.addTab(tabSpec, fragmentArray[i], null);

            TabWidget tabWidget = mTabHost.getTabWidget();
            View tabShowView = tabWidget.getChildAt(i);
            tabShowView.setBackgroundResource(R.color.white);
            tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
            // Setting our own listener replaces the widget's default one, so the tab switch itself
            // has to be done in mTabClickListener.
            mTabHost.getTabWidget().getChildTabViewAt(i)
                    .setOnClickListener(mTabClickListener);
        }
    }

    /**
     * 获取并显示活动/协议弹窗
     */
    private void showProtocol() {
        // The popup request sends only the device identification.
        MapUtil.CustomerHashMap customerHashMap = MapUtil.get()
                .append("identification", DeviceUtil.getDeviceIdentification(this));
        getNetworkComponent().ofGet(GXServers.POPUP_INFO, customerHashMap)
                .jsonConsume(new TypeToken<HttpResult<ProtocolRes>>() {
                }.getType(), new Consumer<ProtocolRes>() {
                    @Override
                    public void accept(ProtocolRes protocolRes) {
                        // The protocol screen opens only when a result came back and isOpen equals
                        // 1; any other value is ignored.
                        if (protocolRes != null && protocolRes.getIsOpen() == 1) {
                            PublicApiManager.get().getPublicApi().toProtocol(MainActivity.this, protocolRes.getId(),
                                    protocolRes.getArticleTitle(), protocolRes.getContent());
                        }
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable ex) {
                // Network and parse errors are shown to the user as a toast.
                ToastUtil.show(mContext, ex);
            }
        }).startRequest();
    }

    private View getTabItemView(int index) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.tab_item_view, null);

        ImageView imageView = view
                .findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);

        TextView textView = view.findViewById(R.id.textview);
        textView.setText(mTextviewArray[index]);
        view.setTag(mTextviewArray[index]);
        return view;
    }

    private View.OnClickListener mTabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mLastTag = (String) v.getTag();
            // Every tap refreshes the tapped tab's fragment if it already exists, whether it is
            // the current tab or not; a fragment that was never created is skipped.
            for (int i = 0; i < mTextviewArray.length; i++) {
                if (mTextviewArray[i].equals(mLastTag)) {
                    IFragment frag = (IFragment) getSupportFragmentManager().findFragmentByTag(mLastTag);
                    if (frag != null) {
                        frag.refresh();
                    }
                    break;
                }
            }

            // Switches only when the tapped tab is not already current, so tapping again only
            // triggers the refresh above.
            if (!mLastTag.equals(mTabHost.getCurrentTabTag())) {
                mTabHost.setCurrentTabByTag(mLastTag);
            }
        }
    };

    /**
     * index selects the tab in the parallel arrays, for example INDEX_MY_GOODS = 1 gives tag
     * "我的货源"; an index outside 0 to 2 throws.
     */
    public void refresh(int index, final Object param) {
        String tag = mTextviewArray[index];
        final IFragment frag = (IFragment) getSupportFragmentManager().findFragmentByTag(tag);
        // Switches before refreshing, so the target tab is on screen and a fragment that did not
        // exist yet gets created.
        mTabHost.setCurrentTab(index);
        if (frag != null) {
            frag.refresh(param);
        } else {
            //fragment not created yet, retry after a short delay.
            MainWorker.postDelay(50, new Runnable() {
                @Override
                public void run() {
                    IFragment frag = (IFragment) getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
                    if (frag != null) {
                        frag.refresh(param);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventSwitch es) {
        // Only type 1 is handled; other event types are ignored.
        if (es.getType() == 1) {
            refresh(INDEX_MY_GOODS, es.getParam());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so URIs that arrive while the activity is in
        // the background are handled too.
        UriResolver.handleUri(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_main;
    }

    @Override
    public boolean shouldObserveEventBus() {
        return true;
    }
}
