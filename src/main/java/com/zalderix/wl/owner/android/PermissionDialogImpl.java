/*
 * Gives FloatWindowManager the dialog that asks for overlay permission. One
 * SystemAlertPermissionDialog is reused and shown only when it is not already visible. The user's
 * choice goes back through OnConfirmResult. On accept, the callback also registers with
 * ActivityObserver, so that when the app comes back to the front RobotManager.init runs again.
 */
package com.zalderix.wl.owner.android;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zalderix.wl.owner.android.common.ActivityObserver;
import com.zalderix.wl.owner.android.common.dialog.SystemAlertPermissionDialog;
import com.zalderix.wl.owner.android.util.RobotManager;
import com.yhao.floatwindow.FloatWindowManager;

public final class PermissionDialogImpl implements FloatWindowManager.OverlapDialogDelegate {

    private final SystemAlertPermissionDialog dialog;

    public PermissionDialogImpl() {
        dialog = new SystemAlertPermissionDialog();
    }

    @SuppressWarnings("all")
    @Override
    public void showDialog(Context context, FloatWindowManager.OnConfirmResult result) {
        if (!dialog.isShown()) {
            // The context must be a FragmentActivity, otherwise the cast throws a
            // ClassCastException.
            dialog.show((FragmentActivity) context, new DialogCallback(result));
        }
    }

    private static class DialogCallback implements SystemAlertPermissionDialog.Callback,
            ActivityObserver.Callback {
        final FloatWindowManager.OnConfirmResult result;

        DialogCallback(FloatWindowManager.OnConfirmResult result) {
            this.result = result;
        }

        @Override
        public void onClicked(FragmentActivity activity, boolean accept) {
            if (accept) {
                // Registers with the observer only on accept, before the result is reported; a
                // rejection leaves the observer unchanged.
                ActivityObserver.get().setCallback(this);
            }
            result.confirmResult(accept);
        }

        @Override
        public void onAppBackToFront(Activity activity) {
            /*
             * on app back to the front, try to enabled robot.
             */
            RobotManager.init(activity);
        }
    }
}
