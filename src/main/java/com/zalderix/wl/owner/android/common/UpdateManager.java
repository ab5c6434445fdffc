package com.zalderix.wl.owner.android.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.common.dialog.DialogParameter;
import com.zalderix.wl.owner.android.common.dialog.UpgradeDialog;
import com.zalderix.wl.owner.android.home.DownloadService;
import com.zalderix.wl.owner.android.home.entity.VersionInfoRes;
import com.heaven7.core.util.Toaster;

/**
 * Shows the upgrade prompt of a screen and, on OK, downloads and installs the new APK through
 * DownloadService, showing its progress on the dialog's button.
 */
public class UpdateManager implements DownloadService.ProgressListener {

    private final BaseActivity mActivity;
    private final boolean mUpdate;
    private UpgradeDialog mDialog;
    private boolean mDownloading;

    /**
     * @param update false disables the prompt for this screen (update() then only runs afterwards)
     */
    public UpdateManager(BaseActivity activity, boolean update) {
        this.mActivity = activity;
        this.mUpdate = update;
    }

    public void update(VersionInfoRes info) {
        update(info, null);
    }

    /**
     * A forced update cannot be closed. Closing an optional one runs afterwards (may be null).
     */
    public void update(final VersionInfoRes info, final Runnable afterwards) {
        if (!mUpdate) {
            if (afterwards != null) {
                afterwards.run();
            }
            return;
        }
        // Returning to the front checks again; keep the one already shown.
        if (mDialog != null && mDialog.isShown()) {
            return;
        }
        mDialog = new UpgradeDialog() {
            @Override
            public void onClickOk(View view) {
                startDownload(info);
            }

            @Override
            public void onClickDelete(View v) {
                super.onClickDelete(v);
                if (afterwards != null) {
                    afterwards.run();
                }
            }
        };
        Bundle args = new Bundle();
        args.putParcelable(Constants.ARG1, new DialogParameter.Builder().setContent(info.getContent()).build());
        args.putBoolean(Constants.ARG2, info.isForceUpdate());
        mDialog.show(mActivity, args);
    }

    private void startDownload(VersionInfoRes info) {
        if (mDownloading) {
            return;
        }
        mDownloading = true;
        mDialog.setUpdateEnabled(false);
        mDialog.updateDownloadProgress(0);
        DownloadService.setProgressListener(this);
        mActivity.startService(new Intent(mActivity, DownloadService.class)
                .putExtra(DownloadService.VERSIONNAME, info.getVersionName())
                .putExtra(DownloadService.URL, info.getUrl()));
    }

    @Override
    public void onProgress(float progress) {
        if (progress < 0) {
            Toaster.show(mActivity, "下载失败，请重试");
        } else if (mDialog.isShown()) {
            mDialog.updateDownloadProgress(progress);
        }
        if (progress < 0 || progress >= 1) {
            mDownloading = false;
            DownloadService.setProgressListener(null);
            if (mDialog.isShown()) {
                mDialog.setUpdateEnabled(true);
            }
        }
    }

    /**
     * Stops listening if this screen's download is still running (the download itself goes on).
     */
    public void onDestroy() {
        if (mDownloading) {
            DownloadService.setProgressListener(null);
        }
    }

    /**
     * Nothing to do: the package installer itself asks for the "install unknown apps" permission
     * (REQUEST_INSTALL_PACKAGES is declared), so no settings screen is started for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
