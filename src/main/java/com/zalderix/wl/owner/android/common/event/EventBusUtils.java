package com.zalderix.wl.owner.android.common.event;

import com.zalderix.wl.owner.android.AppContext;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers around the default EventBus for sticky events and for registering the AppContext.
 */
public final class EventBusUtils {

    /**
     * get the last sticky event for the class. and then remove it.
     * @param clazz the target super class.
     * @param requestType  the request type.
     * @param <T> the super class of all.
     * @return the sticky event.
     */
    public static <T extends IBusEvent> T getAndRemoveStickyEvent(Class<T> clazz , int requestType){
        // A sticky event of another type stays in place, so a reader asking for the matching type
        // can still take it.
        IBusEvent event = EventBus.getDefault().getStickyEvent(clazz);
        if(event == null || event.getType()!= requestType){
            return null;
        }else{
            EventBus.getDefault().removeStickyEvent(event);
            return (T) event;
        }
    }

    /**
     * start observe event bus.
     * @param context the context
     */
    public static void startObserve(AppContext context){
        // EventBus throws when a subscriber is registered twice, so repeated startObserve calls
        // must check first.
        if(context.shouldObserveEventBus() && !EventBus.getDefault().isRegistered(context)){
            EventBus.getDefault().register(context);
        }
    }

    /**
     * end observe event bus.
     * @param context the context
     */
    public static void endObserve(AppContext context){
        // This lets endObserve be called without a matching startObserve.
        if(context.shouldObserveEventBus() && EventBus.getDefault().isRegistered(context)){
            EventBus.getDefault().unregister(context);
        }
    }
}
