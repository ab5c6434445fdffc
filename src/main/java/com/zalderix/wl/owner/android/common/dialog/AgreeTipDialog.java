/*
 * Shows an agreement prompt that cannot be cancelled, centred and four fifths of the screen wide,
 * using the shared ok/cancel layout. Binding runs the base class first, then fills in the title,
 * the button labels and a styled body text. In that body the two bracketed document titles are
 * coloured and made tappable, and each one opens an H5 page through the public API.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.util.TextStyleUtil;
import com.zalderix.wl.owner.lib_common.PublicApiManager;

/**
 * 登录相关的弹窗
 */
public class AgreeTipDialog extends CommonDialog {
    public static final String ARG1 = "agr1";
    public static final String ARG2 = "agr2";
    public static final String ARG3 = "agr3";

    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_text)
    TextView mTv_text;
    @BindView(R.id.tv_cancel)
    TextView mTv_cancel;
    @BindView(R.id.tv_ok)
    TextView mTv_ok;

    @Override
    public void onSetDialog(Dialog dialog) {
        super.onSetDialog(dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void onBindData(Context context, View view, Bundle bundle) {
        super.onBindData(context, view, bundle);
        mTv_cancel.setText("不同意");
        mTv_ok.setText("同意");
        mTv_title.setText(context.getResources().getString(R.string.login_privacy_text));
        // The same two literal bracketed titles go to the colour span and to the clickable spans,
        // so they have to stay in step with each other and with the content string resource.
        SpannableStringBuilder builder = TextStyleUtil.create(context.getResources().getString(R.string.login_privacy_content))
                .setForegroundColorSpan(ContextCompat.getColor(context, R.color.c_32469B),
                        false,
                        "《注册协议》",
                        "《隐私政策》")
                .setClickableSpan("《注册协议》", "《注册协议》", mTv_text, view1 -> {
                    PublicApiManager.get().getPublicApi().toH5(context, GXServers.H5_PORTOCAL);
                })
                .setClickableSpan("《隐私政策》", "《隐私政策》", mTv_text, view1 -> {
                    PublicApiManager.get().getPublicApi().toH5(context, GXServers.H5_LAW);
                })
                .build();
        mTv_text.setText(builder);
        // The text is start-aligned and grey here, replacing whatever the shared dialog_ok_cancel
        // layout sets for tv_text.
        mTv_text.setGravity(Gravity.START);
        mTv_text.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
    }

    @Override
    protected int getWidth(DisplayMetrics metrics) {
        // Four fifths of the screen width. For example, 1080 px gives 1080*4/5 = 864 px;
        // multiplying before dividing keeps the integer truncation to a single step.
        return metrics.widthPixels * 4 / 5;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ok_cancel;
    }

    // The buttons do nothing here; the dialog stays open
    @Override
    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View v) {
    }

    @Override
    @OnClick(R.id.tv_ok)
    public void onClickOk(View v) {
    }

}
