/*
 * Wires the share sheet's four action views to their handlers on EnterShareDialog, after the base
 * binding has dealt with the optional ok and cancel views. All four lookups here are required, so
 * a layout missing any of them fails at bind time. unbind clears this class's listeners and then
 * calls the base unbind; calling it twice throws.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class EnterShareDialog_ViewBinding extends CommonDialog_ViewBinding {
    private EnterShareDialog target;

    @UiThread
    public EnterShareDialog_ViewBinding(EnterShareDialog target, View source) {
        super(target, source);
        this.target = target;
        // If the view is missing, the description string becomes part of the error message.
        View view = Utils.findRequiredView(source, R.id.tv_gen_image, "method 'onClickGenImage'");
        genImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGenImage(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onClickWeixin'");
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWeixin(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_weixin_circle, "method 'onClickWeixinCircle'");
        weixinCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWeixinCircle(p0);
            }
        });

        // tv_cancel may already carry the listener from the base binding; setting a new one
        // replaces it, and both call onClickCancel.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        genImageView.setOnClickListener(null);
        genImageView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        weixinCircleView.setOnClickListener(null);
        weixinCircleView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        super.unbind();
    }

    /**
     * These private fields are separate from the base class's cancelView of the same name. Both
     * classes hold tv_cancel, and each clears its own reference on unbind.
     */
    private View genImageView;
    private View weixinView;
    private View weixinCircleView;
    private View cancelView;
}
