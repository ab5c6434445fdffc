package com.zalderix.wl.owner.android.impl;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.heaven7.android.component.toast.AppToastComponent;
import com.heaven7.android.component.toast.IWindow;
import com.heaven7.core.util.MainWorker;

/**
 * The toast component over {@link Toast}: a text or a custom layout, with gravity, offset and
 * duration. A toast takes no clicks, keys or window animations, so those settings are ignored.
 */
public class AppToastComponentImpl implements AppToastComponent {

    private final Context mContext;
    private WindowConfig mDefault = new WindowConfig();
    private WindowConfig mConfig;
    private View mView;
    private Runnable mStartAction;
    private Runnable mEndAction;
    private Toast mToast;
    private long mShownUntil;

    public AppToastComponentImpl(Context context) {
        this.mContext = context;
        reset();
    }

    @Override
    public IWindow setDefaultWindowConfig(WindowConfig config) {
        mDefault = config;
        return reset();
    }

    @Override
    public IWindow reset() {
        mConfig = new WindowConfig();
        mConfig.type = mDefault.type;
        mConfig.duration = mDefault.duration;
        mConfig.gravity = mDefault.gravity;
        mConfig.animateStyle = mDefault.animateStyle;
        mConfig.x = mDefault.x;
        mConfig.y = mDefault.y;
        mView = null;
        mStartAction = null;
        mEndAction = null;
        return this;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public View getWindowView() {
        return mView;
    }

    @Override
    public int getType() {
        return mConfig.type;
    }

    @Override
    public IWindow type(byte type) {
        mConfig.type = type;
        return this;
    }

    @Override
    public IWindow duration(long duration) {
        mConfig.duration = duration;
        return this;
    }

    @Override
    public IWindow gravity(int gravity) {
        mConfig.gravity = gravity;
        return this;
    }

    @Override
    public IWindow withStartAction(Runnable startAction) {
        mStartAction = startAction;
        return this;
    }

    @Override
    public IWindow withEndAction(Runnable endAction) {
        mEndAction = endAction;
        return this;
    }

    @Override
    public IWindow enableClick(boolean enable) {
        return this;
    }

    @Override
    public IWindow layout(int layoutId, ViewGroup parent, IViewBinder binder) {
        mView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return binder != null ? bindView(binder) : this;
    }

    @Override
    public IWindow bindView(IViewBinder binder) {
        if (mView != null) {
            binder.onBind(mView);
        }
        return this;
    }

    @Override
    public IWindow animateStyle(int animateStyle) {
        mConfig.animateStyle = animateStyle;
        return this;
    }

    @Override
    public IWindow position(int x, int y) {
        mConfig.x = x;
        mConfig.y = y;
        return this;
    }

    @Override
    public IWindow setOnKeyListener(View.OnKeyListener listener) {
        return this;
    }

    @Override
    public void show(String text) {
        showToast(Toast.makeText(mContext, text, Toast.LENGTH_SHORT));
    }

    @Override
    public void show(int textResId) {
        show(mContext.getString(textResId));
    }

    @Override
    public boolean isShowing() {
        return mToast != null && SystemClock.uptimeMillis() < mShownUntil;
    }

    /**
     * Shows the view set by {@link #layout(int, ViewGroup, IViewBinder)}.
     */
    @Override
    public void show() {
        Toast toast = new Toast(mContext);
        toast.setView(mView);
        showToast(toast);
    }

    @Override
    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    private void showToast(Toast toast) {
        cancel();
        mToast = toast;
        // a toast only knows two lengths: 2 s and 3.5 s.
        final boolean isLong = mConfig.duration > 2000;
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(mConfig.gravity, mConfig.x, mConfig.y);
        if (mStartAction != null) {
            mStartAction.run();
        }
        toast.show();
        final long duration = isLong ? 3500 : 2000;
        mShownUntil = SystemClock.uptimeMillis() + duration;
        if (mEndAction != null) {
            MainWorker.postDelay(duration, mEndAction);
        }
    }
}
