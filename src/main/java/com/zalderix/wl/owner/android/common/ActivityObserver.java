/*
 * Singleton lifecycle observer that counts started minus stopped activities. The first time the
 * app returns from the background after a callback is set, it passes the starting activity to that
 * callback. The callback is cleared after it fires, so each later return needs a new setCallback
 * call.
 */
package com.zalderix.wl.owner.android.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 实际使用时，建议放到自定义的Application类中
 */
public final class ActivityObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * 回调接口，用于处理应用重回前台时候的特殊需求
     */
    public interface Callback {
        void onAppBackToFront(Activity activity);
    }

    private static final ActivityObserver INSTANCE = new ActivityObserver();

    private int mActivityCount;
    /**
     * Stays false until the count first drops to zero, so the app's initial launch never triggers
     * the callback.
     */
    private boolean mBackgroundApp;
    private Callback mCallback;

    public static ActivityObserver get() {
        return INSTANCE;
    }

    /**
     * @param callback 回调接口
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        mActivityCount--;
        if (mActivityCount == 0) {
            //应用切换到后台
            mBackgroundApp = true;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mActivityCount++;
        if (mBackgroundApp) {
            //从后台重返前台的时候，执行回调
            mBackgroundApp = false;
            if (mCallback != null) {
                mCallback.onAppBackToFront(activity);
                // Cleared after use, so a callback fires for at most one return to the foreground.
                mCallback = null;
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }
}
