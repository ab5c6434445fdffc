package com.zalderix.wl.owner.android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.R;

/**
 * Confirm dialog over dialog_ok_cancel. Texts come from the DialogParameter under "arg1"; both
 * buttons dismiss unless a subclass overrides onClickOk / onClickCancel.
 */
public class OkCancelDialog extends CommonDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ok_cancel;
    }

    /**
     * A missing title hides tv_title. contentColorRes holds a colour value (callers resolve it),
     * and 0 keeps the layout's colour; a contentSize of 0 keeps the layout's size.
     */
    @Override
    public void onBindData(Context context, View contentView, Bundle bundle) {
        super.onBindData(context, contentView, bundle);
        DialogParameter p = bundle.getParcelable(Constants.ARG1);
        TextView title = contentView.findViewById(R.id.tv_title);
        TextView text = contentView.findViewById(R.id.tv_text);
        if (p.getTitle() != null) {
            title.setText(p.getTitle());
        } else {
            title.setVisibility(View.GONE);
        }
        text.setText(p.getContent());
        if (p.getContentSize() > 0) {
            text.setTextSize(p.getContentSize());
        }
        if (p.getContentColorRes() != 0) {
            text.setTextColor(p.getContentColorRes());
        }
        if (p.getOkText() != null) {
            mTv_ok.setText(p.getOkText());
        }
        if (p.getCancelText() != null) {
            mTv_cancel.setText(p.getCancelText());
        }
    }
}
