/*
 * Renders one address row in a list: it binds the row's text views from the layout, fills them
 * from an address record and wires two tap handlers. bindViews must run before handleData, since
 * handleData uses the bound views and the context saved there. Tapping the edit label opens the
 * update-address screen through the shared public API, with a request code chosen by address type.
 * Tapping the whole row hands the record to the listener given at construction.
 */
package com.zalderix.wl.owner.android.business.address;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.address.entity.AddressRes;
import com.zalderix.wl.owner.lib_common.PublicApi;
import com.zalderix.wl.owner.lib_common.PublicApiManager;

import kale.adapter.item.AdapterItem;

public class AddressHolder implements AdapterItem<AddressRes> {
    /**
     * Receives taps on the whole row; it is set once in the constructor and used without a null
     * check.
     */
    private ItemClickListener clickListener;

    public AddressHolder(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tv_default)
    AppCompatTextView tvDefault;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_edit)
    AppCompatTextView tvEdit;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    private Context mContext;

    @Override
    public int getLayoutResId() {
        return R.layout.item_address;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
        // Kept for the edit click handler, which needs a context to start the update screen.
        mContext = root.getContext();
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(AddressRes addressRes, int position) {
        tvName.setText(addressRes.getLinkMan());
        // GONE rather than INVISIBLE, so non-default rows leave no empty space where the label
        // would be.
        if (addressRes.isIsDefault()) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }
        tvPhone.setText(addressRes.getPhone());
        // The four parts are joined with no separator, so province, city, county and street run
        // together as one string.
        tvAddress.setText(addressRes.getProvinceName() + addressRes.getCityName() + addressRes.getCountyName() + addressRes.getAddress());

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicApi publicApi = PublicApiManager.get().getPublicApi();
                // Request code is 100 when the address type is 1 and 101 for any other type, for
                // example 2 gives 101.
                publicApi.toUpdateAddress(mContext, addressRes,
                        addressRes.getAddressType() == 1 ? 100 : 101);
            }
        });

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.itemOnClick(view, addressRes);
            }
        });
    }
}
