/*
 * A dialog that shows update notes and cannot be dismissed by the back key or an outside touch.
 * onBindData binds the views itself, reads a DialogParameter from the bundle under ARG1 for the
 * notes and a force flag under ARG2. When the flag is set, the close icon is hidden. Callers
 * update the notes, the enabled state of the OK button and a download progress label through the
 * public methods.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.lib_common.util.FormatUtils;

public class UpgradeDialog extends CommonDialog {

    @BindView(R.id.img_delete)
    AppCompatImageView imageDelete;
    @BindView(R.id.tv_update_content)
    AppCompatTextView tvUpdateContent;
    @BindView(R.id.tv_ok)
    AppCompatTextView tvUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upgrade;
    }

    @Override
    public void onClickOk(View view) {

    }

    @Override
    public void onSetDialog(Dialog dialog) {
        super.onSetDialog(dialog);
        // With both turned off, the close icon is the only way to dismiss the dialog, and it is
        // hidden under a forced update.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void onBindData(Context context, View view, Bundle bundle) {
        ButterKnife.bind(this, view);
        // The bundle must be non-null and carry a DialogParameter under ARG1, or the next line
        // throws.
        DialogParameter dialogParameter = bundle.getParcelable(Constants.ARG1);
        tvUpdateContent.setText(dialogParameter.getContent());
        // A missing ARG2 reads as false, so the close icon stays visible.
        setForceUpdate(bundle.getBoolean(Constants.ARG2));
    }

    @OnClick(R.id.img_delete)
    public void onClickDelete(View v) {
        dismiss();
    }

    public void updateContent(String content) {
        tvUpdateContent.setText(content);
    }

    public void setUpdateEnabled(boolean enabled) {
        tvUpdate.setEnabled(enabled);
    }

    /**
     * progress is a fraction; below 1 it is scaled to a percentage string before formatting, e.g.
     * 0.5f becomes "50.0", and 1 or more shows the finished label.
     */
    public void updateDownloadProgress(float progress) {
        if (progress < 1) {
            String format = "" + progress * 100;
            format = FormatUtils.maxFractionCount(format, 1);
            format = FormatUtils.trimSuffixZero(format, "0");
            tvUpdate.setText("更新中 " + format + "/100");
        } else {
            tvUpdate.setText("更新完毕");
        }

    }

    /**
     * When forceUpdate is false the icon's visibility is left unchanged.
     */
    public void setForceUpdate(boolean forceUpdate) {
        if (forceUpdate) {
            imageDelete.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        }
    }
}
