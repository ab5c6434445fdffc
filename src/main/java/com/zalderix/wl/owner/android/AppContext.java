/*
 * Defines what a page supplies: its layout id, initialization and intent-handling hooks, an
 * adapter, and accessors for loading, toast, guide, image, image-pick, network, scheduling and
 * top-page components. Default methods send simple loading display to the LoadingHelper and
 * background tasks to the NetworkComponent, so an implementer only provides the accessors.
 * Event-bus observation stays off unless shouldObserveEventBus is overridden.
 */
package com.zalderix.wl.owner.android;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.wl.owner.android.common.ContextHelper;
import com.zalderix.wl.owner.android.common.LoadingHelper;
import com.zalderix.wl.owner.android.common.SchedulerLifecycleComponent;
import com.zalderix.wl.owner.android.common.component.UIComponentManageContext;
import com.zalderix.wl.owner.android.common.error.TopPageManager;
import com.heaven7.android.component.AppComponentOwner2;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.NetworkComponent;
import com.heaven7.android.component.network.NetworkContext;
import com.heaven7.android.component.toast.AppToastComponent;

/**
 * 页面上下文，定义业务相关的组件和回调
 */
public interface AppContext extends UIComponentManageContext, NetworkContext,
        TopPageManager.PageContext{

    /**
     * Passes the flag unchanged to the LoadingHelper; both defaults require getLoadingHelper to
     * return a non-null helper.
     */
    default void showSimpleLoading(boolean showLoading){
        getLoadingHelper().showLoading(showLoading);
    }
    default void hideSimpleLoading() {
        getLoadingHelper().hideLoading();
    }
    /**
     * Returns false unless overridden, so pages do not observe the event bus by default.
     */
    default boolean shouldObserveEventBus(){
        return false;
    }
    /**
     * The task runs through NetworkComponent.asyncRun, so the thread it runs on depends on that
     * component.
     */
    default void addAsyncTask(Runnable task){
        getNetworkComponent().asyncRun(task);
    }

    /**
     * 获取布局的id
     */
    int getLayoutId();

    /**
     * 初始化
     *
     * @param savedInstanceState the save instance state.
     */
    void onInitialize(Context context, @Nullable Bundle savedInstanceState);

    /**
     * 处理相关参数
     *
     * @param mContext the Context
     */
    void handleIntentParameter(Context mContext);

    boolean isDestroyed();

    RecyclerView.Adapter onCreateAdapter();

    TopPageManager getTopPageManager();

    SchedulerLifecycleComponent getScheduleComponent();

    LoadingHelper getLoadingHelper();

    ContextHelper getContextHelper();

    /**
     * Redeclared from NetworkContext; addAsyncTask calls it, so it must return a non-null
     * component.
     */
    @Override
    NetworkComponent getNetworkComponent();

    AppComponentOwner2 getAppComponentOwner();

    AppLoadingComponent getAppLoadingComponent();

    AppToastComponent getAppToastComponent();

    AppGuideComponent getAppGuideComponent();

    ImagePickComponent getImagePickComponent();

    AppImageComponent getAppImageComponent();
}
