/*
 * Looks up the phone and cancel text views, both required, and stores them in CallPhoneDialog
 * after the base binding has wired any tv_ok and tv_cancel clicks. unbind clears the two fields,
 * throws if called twice, and then runs the base unbind.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class CallPhoneDialog_ViewBinding extends CommonDialog_ViewBinding {
    private CallPhoneDialog target;

    @UiThread
    public CallPhoneDialog_ViewBinding(CallPhoneDialog target, View source) {
        super(target, source);
        this.target = target;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        CallPhoneDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvPhone = null;
        target.tvCancel = null;
        super.unbind();
    }
}
