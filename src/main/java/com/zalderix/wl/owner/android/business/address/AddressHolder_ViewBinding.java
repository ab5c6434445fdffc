/*
 * Looks up the address row's six views by id in the given root view and stores them in the
 * holder's fields, failing if one is missing or has the wrong type. unbind clears those fields
 * again. The holder's bindViews triggers this binding, and it must happen before handleData
 * touches the views.
 */
package com.zalderix.wl.owner.android.business.address;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.R;

public class AddressHolder_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; that null is what marks the bindings as already cleared.
	 */
	private AddressHolder target;

	@UiThread
	public AddressHolder_ViewBinding(AddressHolder target, View source) {
		this.target = target;

		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
		target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", AppCompatTextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
		target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
		target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddressHolder target = this.target;
		// A second unbind fails here instead of silently nulling fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are nulled, so any later call hits the check above.
		this.target = null;

		target.tvName = null;
		target.tvPhone = null;
		target.tvDefault = null;
		target.tvAddress = null;
		target.tvEdit = null;
		target.llItem = null;
	}
}
