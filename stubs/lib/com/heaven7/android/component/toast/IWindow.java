// Stand-in for android-app-components (heaven7): a toast-like window.
package com.heaven7.android.component.toast;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A short-lived window showing a text or a custom layout. The setters return this window.
 */
public interface IWindow {

    IWindow setDefaultWindowConfig(WindowConfig config);

    /** Restores the default config. */
    IWindow reset();

    Context getContext();

    View getWindowView();

    int getType();

    IWindow type(byte type);

    /** Display time in milliseconds. */
    IWindow duration(long duration);

    IWindow gravity(int gravity);

    IWindow withStartAction(Runnable startAction);

    IWindow withEndAction(Runnable endAction);

    IWindow enableClick(boolean enable);

    /** Uses the layout as the window view; the binder fills it. */
    IWindow layout(int layoutId, ViewGroup parent, IViewBinder binder);

    IWindow bindView(IViewBinder binder);

    IWindow animateStyle(int animateStyle);

    IWindow position(int x, int y);

    IWindow setOnKeyListener(View.OnKeyListener listener);

    void show(String text);

    void show(int textResId);

    boolean isShowing();

    /** Shows the window view. */
    void show();

    void cancel();

    /**
     * Binds data to the window view.
     */
    interface IViewBinder {
        void onBind(View view);
    }

    /**
     * The default settings of a window.
     */
    class WindowConfig {
        public byte type;
        public long duration = 2000;
        public int gravity = android.view.Gravity.CENTER;
        public int animateStyle;
        public int x;
        public int y;
    }
}
