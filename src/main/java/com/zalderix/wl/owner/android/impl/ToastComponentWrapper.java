/*
 * Wraps an AppToastComponent so it can also receive lifecycle events. Every toast and window
 * method forwards unchanged to the wrapped component, and onLifeCycle cancels it when ON_DESTROY
 * arrives. The builder-style methods return whatever the wrapped component returns, not this
 * wrapper. After the first call, a chain therefore continues on that returned object. Cancelling
 * on destroy keeps a toast from staying up after the screen that registered the wrapper is gone.
 */
package com.zalderix.wl.owner.android.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.toast.AppToastComponent;
import com.heaven7.android.component.toast.IWindow;

/**
 * 加入生命周期绑定的 AppToastComponent 包装。
 */
public class ToastComponentWrapper implements AppToastComponent,LifeCycleComponent {

    /**
     * All toast state lives in the wrapped component; the wrapper keeps nothing of its own.
     */
    private final AppToastComponent mCpt;
    public ToastComponentWrapper(@NonNull AppToastComponent cpt) {
        this.mCpt = cpt;
    }
    @Override
    public IWindow setDefaultWindowConfig(WindowConfig defaultWindowConfig) {
        return mCpt.setDefaultWindowConfig(defaultWindowConfig);
    }

    @Override
    public IWindow reset() {
        return mCpt.reset();
    }

    @Override
    public Context getContext() {
        return mCpt.getContext();
    }

    @Override
    public View getWindowView() {
        return mCpt.getWindowView();
    }

    @Override
    public int getType() {
        return mCpt.getType();
    }

    @Override
    public IWindow type(byte type) {
        return mCpt.type(type);
    }

    @Override
    public IWindow duration(long duration) {
        return mCpt.duration(duration);
    }

    @Override
    public IWindow gravity(int gravity) {
        return mCpt.gravity(gravity);
    }

    @Override
    public IWindow withStartAction(Runnable startAction) {
        return mCpt.withStartAction(startAction);
    }

    @Override
    public IWindow withEndAction(Runnable finishAction) {
        return mCpt.withEndAction(finishAction);
    }

    @Override
    public IWindow enableClick(boolean b) {
        return mCpt.enableClick(b);
    }

    @Override
    public IWindow layout(int layoutId, @Nullable ViewGroup nullParent, @Nullable IViewBinder viewBinder) {
        return mCpt.layout(layoutId, nullParent, viewBinder);
    }

    @Override
    public IWindow bindView(@NonNull IViewBinder iViewBinder) {
        return mCpt.bindView(iViewBinder);
    }

    @Override
    public IWindow animateStyle(int animateStyle) {
        return mCpt.animateStyle(animateStyle);
    }

    @Override
    public IWindow position(int x, int y) {
        return mCpt.position(x, y);
    }

    @Override
    public IWindow setOnKeyListener(View.OnKeyListener listener) {
        return mCpt.setOnKeyListener(listener);
    }

    @Override
    public void show(String text) {
        // Showing is not gated by lifecycle state; only ON_DESTROY triggers any action in this
        // wrapper.
        mCpt.show(text);
    }

    @Override
    public void show(int textId) {
        mCpt.show(textId);
    }

    @Override
    public boolean isShowing() {
        return mCpt.isShowing();
    }

    @Override
    public void show() {
        mCpt.show();
    }

    @Override
    public void cancel() {
        mCpt.cancel();
    }

    @Override
    public void onLifeCycle(Context context, int event) {
        // Other events are ignored. Destruction calls this wrapper's cancel, which reaches the
        // wrapped component.
        if(event == LifeCycleComponent.ON_DESTROY){
            cancel();
        }
    }
}
