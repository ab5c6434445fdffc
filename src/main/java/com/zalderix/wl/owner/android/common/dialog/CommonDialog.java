/*
 * Base for the app's dialogs. By default it is centred and four fifths of the screen wide, binds
 * its views through ButterKnife, and closes on ok or cancel. Every show variant and dismiss is
 * wrapped to keep a showed flag, which isShown reports.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalderix.wl.owner.android.R;
import com.heaven7.android.common.dialog.SimpleDialogManager;

public abstract class CommonDialog extends SimpleDialogManager {
    protected TextView mTv_ok;
    protected TextView mTv_cancel;

    private boolean showed;

    @Override
    protected int getWidth(DisplayMetrics metrics) {
        return metrics.widthPixels * 4 / 5;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Binds the annotated members first and then looks up tv_ok and tv_cancel directly; either may
     * be null when a subclass layout does not have it.
     */
    @Override
    public void onBindData(Context context, View contentView, Bundle bundle) {
        ButterKnife.bind(this, contentView);
        mTv_ok = contentView.findViewById(R.id.tv_ok);
        mTv_cancel = contentView.findViewById(R.id.tv_cancel);
    }

    @Optional
    @OnClick(R.id.tv_ok)
    public void onClickOk(View v) {
        dismiss();
    }

    @Optional
    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The flag changes after the superclass call, and only calls that pass through these
        // overrides change it.
        super.dismiss();
        showed = false;
    }

    @Override
    public void show(FragmentActivity context) {
        super.show(context);
        showed = true;
    }

    @Override
    public void show(FragmentActivity context, Bundle args) {
        super.show(context, args);
        showed = true;
    }

    @Override
    public void show(FragmentActivity context, FragmentManager fm, Bundle args) {
        super.show(context, fm, args);
        showed = true;
    }

    public boolean isShown() {
        return showed;
    }

}
