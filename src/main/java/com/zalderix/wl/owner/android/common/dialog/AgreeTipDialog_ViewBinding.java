/*
 * Binds AgreeTipDialog's title, text and button views and sends button clicks to its onClickCancel
 * and onClickOk. The constructor runs the base binding first, which may already put listeners on
 * tv_ok and tv_cancel. Looking up those same views here and calling setOnClickListener again
 * replaces those listeners. unbind clears the target's fields and listeners and then hands over to
 * the base unbind; calling it a second time throws.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class AgreeTipDialog_ViewBinding extends CommonDialog_ViewBinding {
    private AgreeTipDialog target;
    private View cancelView;
    private View okView;

    @UiThread
    public AgreeTipDialog_ViewBinding(AgreeTipDialog target, View source) {
        super(target, source);
        this.target = target;
        target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
        target.mTv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTv_text'", TextView.class);
        // Unlike the base binding, the buttons are required here. If the layout lacks tv_cancel or
        // tv_ok, binding fails with the quoted description instead of skipping the view.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTv_cancel' and method 'onClickCancel'");
        target.mTv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'mTv_cancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a rapid second tap does not call the handler again at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTv_ok' and method 'onClickOk'");
        target.mTv_ok = Utils.castView(view, R.id.tv_ok, "field 'mTv_ok'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOk(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AgreeTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTv_title = null;
        target.mTv_text = null;
        target.mTv_cancel = null;
        target.mTv_ok = null;
        // The base unbind, called last, clears the listeners on these same views again and then
        // drops its own references.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
        super.unbind();
    }
}
