package com.zalderix.wl.owner.android.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.heaven7.core.util.PermissionHelper;

/**
 * Asks runtime permissions one after another through {@link PermissionHelper} and runs a task
 * when all are granted. When one is denied a {@link FailableTask} is told why.
 */
public class PermissionWrapper {

    private static final int REQUEST_CODE_BASE = 100;

    private final PermissionHelper mHelper;

    public PermissionWrapper(Activity activity) {
        mHelper = new PermissionHelper(activity);
    }

    public PermissionHelper getPermissionHelper() {
        return mHelper;
    }

    /**
     * Storage permission; from Android 10 on the app writes only its own files and MediaStore, so
     * the task runs at once.
     */
    public void requestSDPermission(Runnable task) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, task);
    }

    public void requestPermissions(String[] permissions, Runnable task) {
        request(permissions, 0, task);
    }

    private void request(final String[] permissions, final int index, final Runnable task) {
        if (index == permissions.length) {
            task.run();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[index])) {
            request(permissions, index + 1, task);
            return;
        }
        mHelper.startRequestPermission(permissions[index], REQUEST_CODE_BASE + index, new PermissionHelper.ICallback() {
            @Override
            public void onRequestPermissionResult(String permission, int requestCode, boolean isGranted) {
                if (isGranted) {
                    request(permissions, index + 1, task);
                } else if (task instanceof FailableTask) {
                    ((FailableTask) task).onFailed(permission);
                }
            }

            @Override
            public boolean handlePermissionHadRefused(String permission, int requestCode, Runnable requestAgain) {
                return false;
            }
        });
    }

    /**
     * Forwarded from the activity.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A task that also wants to know when a permission was denied.
     */
    public interface FailableTask extends Runnable {

        void onFailed(String reason);
    }
}
