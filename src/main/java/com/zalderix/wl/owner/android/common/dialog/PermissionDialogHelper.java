package com.zalderix.wl.owner.android.common.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.util.PermissionWrapper;
import com.heaven7.core.util.Toaster;

import java.util.List;

/**
 * Requests permissions through the screen's PermissionWrapper and runs the task once all are
 * granted; on denial it tells the user which permissions (by their texts) are needed.
 */
public class PermissionDialogHelper {

    private final Builder mBuilder;

    private PermissionDialogHelper(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * The activity must be a BaseActivity, which owns the PermissionWrapper.
     */
    public void start() {
        final Builder b = mBuilder;
        ((BaseActivity) b.activity).requestPermissions(b.permissions.toArray(new String[0]),
                new PermissionWrapper.FailableTask() {
                    @Override
                    public void onFailed(String reason) {
                        Toaster.show(b.activity, "请在设置中开启" + TextUtils.join("、", b.permissionTexts));
                    }

                    @Override
                    public void run() {
                        b.task.run();
                    }
                });
    }

    public static class Builder {
        private FragmentActivity activity;
        private List<String> permissions;
        private List<String> permissionTexts;
        private Runnable task;

        public Builder setActivity(FragmentActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setPermissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * User-facing names of the permissions, e.g. "存储权限".
         */
        public Builder setPermissionTexts(List<String> permissionTexts) {
            this.permissionTexts = permissionTexts;
            return this;
        }

        public Builder setTask(Runnable task) {
            this.task = task;
            return this;
        }

        public PermissionDialogHelper build() {
            return new PermissionDialogHelper(this);
        }
    }
}
