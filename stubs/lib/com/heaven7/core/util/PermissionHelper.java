// Stand-in for heaven7 util-v1 (com.heaven7.core.util): only the members the app calls.
package com.heaven7.core.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Requests one runtime permission at a time for an activity. The activity must forward its
 * onRequestPermissionsResult here.
 */
public class PermissionHelper {

    private final Activity mActivity;
    /** pending callbacks by request code */
    private final SparseArray<ICallback> mCallbacks = new SparseArray<>();

    public PermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Answers at once when the permission is already granted. Otherwise, when the user refused it
     * before, the callback may take over (and run the given Runnable to ask again); if it does not,
     * the system dialog is shown and the answer comes through {@link #onRequestPermissionsResult}.
     */
    public void startRequestPermission(final String permission, final int requestCode, ICallback callback) {
        if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onRequestPermissionResult(permission, requestCode, true);
            return;
        }
        mCallbacks.put(requestCode, callback);
        Runnable request = new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(mActivity, new String[]{permission}, requestCode);
            }
        };
        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)
                || !callback.handlePermissionHadRefused(permission, requestCode, request)) {
            request.run();
        }
    }

    /**
     * Routes a permission result to the callback waiting for requestCode; other codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ICallback callback = mCallbacks.get(requestCode);
        if (callback == null || permissions.length == 0) {
            return;
        }
        mCallbacks.remove(requestCode);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        callback.onRequestPermissionResult(permissions[0], requestCode, granted);
    }

    /**
     * Receives the outcome of a permission request.
     */
    public interface ICallback {

        void onRequestPermissionResult(String permission, int requestCode, boolean isGranted);

        /**
         * Called when the user refused the permission before. Return true to take over, e.g. to
         * explain first and then run requestAgain; false shows the system dialog directly.
         */
        boolean handlePermissionHadRefused(String permission, int requestCode, Runnable requestAgain);
    }
}
