/*
 * Tracks the app's activities as a lifecycle callback. It keeps weak references in creation order
 * so callers can finish all activities or all but the newest. It also counts started minus stopped
 * activities to tell when the app goes to the background and when it returns. On return to the
 * foreground, if the protocol flag reads 1, the starting activity gets a version-update check
 * unless it is an ADActivity.
 */
package com.zalderix.wl.owner.android.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalderix.wl.owner.android.AppUpdate;
import com.zalderix.wl.owner.android.data.LocalDataRespository;
import com.zalderix.wl.owner.android.home.ADActivity;
import com.heaven7.java.visitor.collection.VisitServices;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ActivityManager.class.getName();
    /**
     * Weak references keep this list from holding activities alive. Entries may read null once
     * collected, so both finish methods check for null.
     */
    private final List<WeakReference<Activity>> mList = new ArrayList<>();
    private AtomicInteger activityCount;

    public ActivityManager() {
        activityCount = new AtomicInteger(0);
    }

    /**
     * 结束以前的activity
     */
    public void finishPreviousActivities() {
        // Keeps the last-created entry (the current activity) and finishes the ones before it.
        // With one entry or none, nothing happens.
        if (mList.size() > 1) {
            VisitServices.from(mList).fireWithIndex((source, item, index, forward) -> {
                // Example: with three tracked activities, indexes 0 and 1 are finished and index
                // 2, the newest, stays.
                if (index < mList.size() - 1) {
                    Activity activity = item.get();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return null;
            });
        }
    }

    public void finishAll() {
        VisitServices.from(mList).fireWithIndex((source, item, index, forward) -> {
            Activity activity = item.get();
            if (activity != null) {
                activity.finish();
            }
            return null;
        });
    }

    // 标识应用是否处于后台
    private boolean isRunInBackground = false;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mList.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Counting in started/stopped works because when one activity opens another, the new one
        // starts before the old one stops. The count therefore reaches zero only when no activity
        // is visible.
        activityCount.incrementAndGet();
        /* 防止同意协议也进入后台 */
        int hasProtocol = LocalDataRespository.getHasProtocol();
        if (isRunInBackground && hasProtocol == 1) {
            back2App(activity);
        }
    }

    // 应用切换到后台的时候就会掉用stopped的这个方法，可以作为唯一计数的操作
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.d(TAG, "onActivityStopped: " + activity);
        activityCount.decrementAndGet();
        if (activityCount.get() == 0) {
            //应用切换到后台
            leaveApp(activity);
        }
    }



    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Iterates over a copy so the match can be removed from mList without disturbing the loop.
        // The identity comparison removes exactly one entry.
        for (WeakReference<Activity> it : new ArrayList<>(mList)) {
            Activity a = it.get();
            if (a != null && a == activity) {
                mList.remove(it);
                break;
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }


    private void back2App(Activity activity) {
        isRunInBackground = false;
        if (!(activity instanceof ADActivity)) {
            // Any exception is caught and ignored, including the ClassCastException raised when
            // the activity does not implement AppUpdate. As a result, only AppUpdate activities
            // get the check.
            try {
                ((AppUpdate) activity).versionUpdate();
            }catch (Exception e){

            }
        }

    }

    private void leaveApp(Activity activity) {
        isRunInBackground = true;
    }
}
