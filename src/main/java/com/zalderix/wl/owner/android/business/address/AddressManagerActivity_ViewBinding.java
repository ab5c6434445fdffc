/*
 * Binds the address screen's action bar and list by id, after the base binding has handled the
 * base activity's views. unbind clears both fields and then the base bindings. The one-argument
 * constructor uses the window's decor view as the root, so ids anywhere in the activity's content
 * can be found.
 */
package com.zalderix.wl.owner.android.business.address;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.view.Actionbar;

public class AddressManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AddressManagerActivity target;

	@UiThread
	public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddressManagerActivity_ViewBinding(AddressManagerActivity target, View source) {
		// The base views are bound first, before this screen's own fields.
		super(target, source);

		this.target = target;

		target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Actionbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		AddressManagerActivity target = this.target;
		// A repeated unbind fails here, before either field or the base bindings are touched
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.actionbar = null;
		target.recyclerView = null;

		// The base bindings are released last, after this class's fields are cleared.
		super.unbind();
	}
}
