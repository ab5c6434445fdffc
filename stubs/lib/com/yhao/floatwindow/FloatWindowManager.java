// Stand-in for FloatWindow (com.yhao.floatwindow): one floating view over all apps, behind the
// overlay permission.
package com.yhao.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows a view in an overlay window. Without the overlay permission it asks the delegate to
 * explain, and opens the system overlay settings when the user agrees.
 */
public final class FloatWindowManager {

    private static final FloatWindowManager sInstance = new FloatWindowManager();

    private OverlapDialogDelegate mDelegate;
    private WindowManager mWindowManager;
    private View mView;

    private FloatWindowManager() {
    }

    public static FloatWindowManager get() {
        return sInstance;
    }

    public void setOverlapDialogDelegate(OverlapDialogDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Shows view floating at the right edge; returns false when the permission is missing (the
     * delegate, if any, is then asked to show its dialog). A view already shown is replaced.
     */
    public boolean show(final Activity activity, View view) {
        if (!Settings.canDrawOverlays(activity)) {
            if (mDelegate != null) {
                mDelegate.showDialog(activity, new OnConfirmResult() {
                    @Override
                    public void confirmResult(boolean confirm) {
                        if (confirm) {
                            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + activity.getPackageName())));
                        }
                    }
                });
            }
            return false;
        }
        dismiss();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(view, lp);
        mView = view;
        return true;
    }

    /**
     * Removes the floating view, if any.
     */
    public void dismiss() {
        if (mView != null) {
            mWindowManager.removeView(mView);
            mView = null;
        }
    }

    /**
     * Explains the overlay permission to the user and reports the choice.
     */
    public interface OverlapDialogDelegate {
        void showDialog(Context context, OnConfirmResult result);
    }

    /**
     * The user's choice in the overlay-permission dialog.
     */
    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }
}
