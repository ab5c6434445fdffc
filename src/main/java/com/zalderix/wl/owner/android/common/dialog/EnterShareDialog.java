/*
 * A full-width bottom sheet with four actions: generate image, weixin, weixin circle and cancel.
 * Each of the first three dismisses the sheet and then calls the matching method on the Callback
 * given to the constructor; cancel only dismisses.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.zalderix.wl.owner.android.R;

public class EnterShareDialog extends CommonDialog {

    public interface Callback extends ShareDialog.Callback {
        void onGenerateImage();

        @Override
        void onShareWeixin();

        @Override
        void onShareWeixinCircle();
    }

    /**
     * Each action handler dereferences this without a null check, so it must not be null.
     */
    private final Callback callback;

    public EnterShareDialog(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        return displayMetrics.widthPixels;
    }

    @OnClick(R.id.tv_gen_image)
    public void onClickGenImage(View v) {
        // dismiss runs before the callback, so isShown already reports false while the callback
        // runs.
        dismiss();
        callback.onGenerateImage();
    }

    @OnClick(R.id.tv_weixin)
    public void onClickWeixin(View v) {
        dismiss();
        callback.onShareWeixin();
    }

    @OnClick(R.id.tv_weixin_circle)
    public void onClickWeixinCircle(View v) {
        dismiss();
        callback.onShareWeixinCircle();
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View v) {
        dismiss();
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_enter_share;
    }
}
