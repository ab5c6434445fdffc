/*
 * A bottom sheet as wide as the screen that offers to call a phone number. The caller sets the
 * number and an optional listener before showing it. On bind, the number is shown with a prompt,
 * and tapping it or the cancel line notifies the listener and then dismisses. Touch outside and
 * the back key are turned off.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalderix.wl.owner.android.R;

public class CallPhoneDialog extends CommonDialog {
    private String phone;

    public void setCallPhoneListener(ICallPhoneListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
    }

    /**
     * The number is read only in onBindData, so it must be set before the dialog is shown; a null
     * number appears as "null" through string concatenation.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public interface ICallPhoneListener {
        void call();

        void cancel();
    }

    private ICallPhoneListener callPhoneListener;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_phone;
    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        return displayMetrics.widthPixels;
    }

    @Override
    public void onSetDialog(Dialog dialog) {
        super.onSetDialog(dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void onBindData(Context context, View contentView, Bundle bundle) {
        super.onBindData(context, contentView, bundle);
        tvPhone.setText("拨打电话:" + phone);
        tvPhone.setOnClickListener((v) -> {
            // The listener is optional; dismiss runs whether or not it is set.
            if (callPhoneListener != null) {
                callPhoneListener.call();
            }
            dismiss();
        });

        // This runs after super.onBindData has bound the views, so the lambda replaces the
        // listener the binding put on tv_cancel. Cancel therefore goes through callPhoneListener
        // and not onClickCancel.
        tvCancel.setOnClickListener((v) -> {
            if (callPhoneListener != null) {
                callPhoneListener.cancel();
            }
            dismiss();
        });
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
