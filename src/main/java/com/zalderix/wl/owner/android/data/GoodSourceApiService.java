/*
 * Runs the delete, upShelf and downShelf actions on one goods source. Each method shows a loading
 * view on the given context and sends a GET to its own endpoint with the id as the only parameter.
 * It then chains a success callback and a mustTask that hides the loading view before calling
 * startRequest. Listeners for EventRefresh of type TYPE_GOOD_SOURCE learn about the change through
 * the posted event.
 */
package com.zalderix.wl.owner.android.data;

import com.zalderix.wl.owner.android.AppContext;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.common.StringConsumer;
import com.zalderix.wl.owner.android.common.event.EventRefresh;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.lib_common.network.AppConfig;
import com.heaven7.core.util.Toaster;

import org.greenrobot.eventbus.EventBus;

/**
 * good source api service
 */
public final class GoodSourceApiService {

    /**
     * Shows loading, sends a GET with the id, and on success posts EventRefresh.TYPE_GOOD_SOURCE and
     * shows a toast. upShelf and downShelf follow the same shape.
     */
    public static void delete(final AppContext context, String id){
        // The loading view has to be hidden again. That is the job of the mustTask registered on
        // this same request below.
        context.showSimpleLoading(false);
        context.getNetworkComponent().ofGet(GXServers.GOOD_OP_DELETE, MapUtil.get().append("id", id)).consumer(
                new StringConsumer(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventRefresh(EventRefresh.TYPE_GOOD_SOURCE));
                        // The toast uses the application context from AppConfig, not the context
                        // passed in.
                        Toaster.show(AppConfig.get().getAppContext(), "操作成功");
                    }
                })).mustTask(new Runnable() {
            @Override
            public void run() {
                context.hideSimpleLoading();
            }
        }).startRequest();
    }
    /**
     * Identical to delete except for the GOOD_OP_UP_SHELF endpoint. A change to the success or
     * cleanup steps has to be made in all three methods.
     */
    public static void upShelf(final AppContext context, String id){
        context.showSimpleLoading(false);
        context.getNetworkComponent().ofGet(GXServers.GOOD_OP_UP_SHELF, MapUtil.get().append("id", id)).consumer(
                new StringConsumer(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventRefresh(EventRefresh.TYPE_GOOD_SOURCE));
                        Toaster.show(AppConfig.get().getAppContext(), "操作成功");
                    }
                })).mustTask(new Runnable() {
            @Override
            public void run() {
                context.hideSimpleLoading();
            }
        }).startRequest();
    }
    /**
     * Identical to delete except for the GOOD_OP_DOWN_SHELF endpoint.
     */
    public static void downShelf(final AppContext context, String id){
        context.showSimpleLoading(false);
        context.getNetworkComponent().ofGet(GXServers.GOOD_OP_DOWN_SHELF, MapUtil.get().append("id", id)).consumer(
                new StringConsumer(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventRefresh(EventRefresh.TYPE_GOOD_SOURCE));
                        Toaster.show(AppConfig.get().getAppContext(), "操作成功");
                    }
                })).mustTask(new Runnable() {
            @Override
            public void run() {
                context.hideSimpleLoading();
            }
        }).startRequest();
    }

}
