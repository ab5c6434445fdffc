/*
 * Shows the addresses of one type and returns the chosen one to the caller. On start it registers
 * for address-change events, reads the type (default 1), sets up the list and asks the view model
 * to load addresses. Each load result either replaces the list contents or shows an error. Loads
 * repeat on an error-page retry and on any EventAddress. A row tap, or an OK result carrying an
 * address under Constants.ARG1, ends the screen with that address as its own OK result.
 */
package com.zalderix.wl.owner.android.business.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.address.entity.AddressRes;
import com.zalderix.wl.owner.android.common.event.EventAddress;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址列表，可以选择地址
 * 修改地址，点击后跳到新增/修改地址页面
 * 新增地址，跳转到新增/修改地址页面
 */


public class AddressManagerActivity extends BaseActivity implements ItemClickListener {

    /**
     * Obtained through ViewModelProvider, so the same instance and its LiveData outlive
     * configuration changes.
     */
    private AddressManagerActivityVM vm;

    @BindView(R.id.actionbar)
    Actionbar actionbar;

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter by reference; it is cleared and refilled in place so that
     * notifyDataSetChanged shows the new rows.
     */
    private List<AddressRes> list;
    private AddressAdpter addressAdpter;
    /**
     * Address type read from the intent; it is sent to the server as a string and picks request
     * code 100 (type 1) or 101.
     */
    private int type;

    public static final String EXT_TYPE = "addressType";
    /**
     * Builds launch extras under EXT_TYPE, the key that onInitialize reads back.
     */
    public static Bundle createBundle(int addressType) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXT_TYPE, addressType);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_address_manager;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        // Registered before any load, so address changes made on screens started from here trigger
        // a reload; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // A caller that omits the extra gets type 1.
        type = getIntent().getIntExtra(EXT_TYPE, 1);
        actionbar.setOnMenuRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the new-address screen with this type; onActivityResult ignores the
                // request code, so 100 and 101 are handled alike.
                PublicApiManager.get().getPublicApi().toNewAddress(mContext, type, type == 1 ? 100 : 101);
            }
        });
        list = new ArrayList<>();
        addressAdpter = new AddressAdpter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdpter);
        // Runs after the adapter is attached, because the observer writes into list and notifies
        // addressAdpter.
        initVM();
    }


    private void initVM() {
        vm = new ViewModelProvider(this).get(AddressManagerActivityVM.class);
        vm.getAddressListState().observe(this, new Observer<HttpResultState<HttpResult<List<AddressRes>>>>() {

            @Override
            public void onChanged(HttpResultState<HttpResult<List<AddressRes>>> addressResHttpResultState) {
                // Loading is hidden for both success and failure.
                hideSimpleLoading();
                if (addressResHttpResultState.isSuccess()) {
                    list.clear();
                    // A successful response with a null result leaves the list empty rather than
                    // keeping old rows.
                    if (addressResHttpResultState.getHttpResult().getResult() != null) {
                        list.addAll(addressResHttpResultState.getHttpResult().getResult());
                    }
                    addressAdpter.notifyDataSetChanged();
                } else {
                    // On failure the previous rows stay in the list, and an error page is shown
                    // over them.
                    ToastUtil.show(mContext, addressResHttpResultState.getThrowable());
                    getTopPageManager().showError(0, addressResHttpResultState.getThrowable());
                }
            }
        });


        // Loading is shown before the first request; the observer hides it when the result
        // arrives.
        showSimpleLoading(false);
        vm.getAddressListInfo(String.valueOf(type));
    }

    @Override
    public void reload(int position) {
        showSimpleLoading(false);
        vm.getAddressListInfo(String.valueOf(type));
    }

    /**
     * getItemType returns each item itself as its type key, and createItem ignores that key and
     * builds an AddressHolder with this activity as click listener.
     */
    class AddressAdpter extends CommonRcvAdapter {
        public AddressAdpter(@Nullable List list) {
            super(list);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new AddressHolder(AddressManagerActivity.this);
        }

        @Override
        public Object getItemType(Object o) {
            return o;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventAddress vo) {
        // Any non-null event triggers a full reload; its content is not read.
        if (vo != null) {
            //地址更新了
            showSimpleLoading(false);
            vm.getAddressListInfo(String.valueOf(type));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null address is forwarded; the request code is not checked.
        if (RESULT_OK == resultCode) {
            AddressRes addressRes = data.getParcelableExtra(Constants.ARG1);
            if (addressRes != null) {
                chooseSuccess(addressRes);
            }
        }
    }

    @Override
    public void itemOnClick(View view, Object object) {
        // Rows pass their AddressRes here, so the cast matches what AddressHolder sends.
        AddressRes addressRes = (AddressRes) object;

        chooseSuccess(addressRes);
    }

    /**
     * Returns the address under Constants.ARG1 with RESULT_OK and closes, so the caller's
     * onActivityResult receives it.
     */
    private void chooseSuccess(AddressRes addressRes) {
        Intent intent = new Intent();
        intent.putExtra(Constants.ARG1, addressRes);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
