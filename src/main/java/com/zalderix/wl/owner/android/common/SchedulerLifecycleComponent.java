package com.zalderix.wl.owner.android.common;

import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs background tasks of a page on the io scheduler; tasks not yet run are cancelled when the
 * page is destroyed.
 */
public class SchedulerLifecycleComponent implements LifeCycleComponent2 {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Runs the task on an io thread.
     */
    public void scheduleIo(Runnable task) {
        mDisposables.add(Schedulers.io().scheduleDirect(task));
    }

    @Override
    public void onLifeCycle(LifecycleOwner owner, int event) {
        if (event == LifeCycleComponent.ON_DESTROY) {
            mDisposables.dispose();
        }
    }
}
