/*
 * Lets the user create a new address or edit or delete an existing one, with shipping-side or
 * receiving-side wording depending on an integer type. onInitialize reads the intent extras, then
 * fills the labels and any existing values and subscribes to the view model's three LiveData
 * results. The region comes from SelectLocationDialog, which writes into the shared mParams
 * through StateContextImpl and calls back to setUiState. Submitting copies mParams and the text
 * fields into a fresh AddressRes and routes it to update when an existing address was passed in,
 * otherwise to save; success returns that object to the caller and finishes.
 */
package com.zalderix.wl.owner.android.business.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.address.entity.AddressRes;
import com.zalderix.wl.owner.android.common.dialog.DialogParameter;
import com.zalderix.wl.owner.android.common.dialog.FilterGoodStateContext;
import com.zalderix.wl.owner.android.common.dialog.OkCancelDialog;
import com.zalderix.wl.owner.android.common.dialog.SelectLocationDialog;
import com.zalderix.wl.owner.android.common.entity.FindGoodQueryParams;
import com.zalderix.wl.owner.android.common.entity.LocationRecorder;
import com.zalderix.wl.owner.android.common.event.EventAddress;
import com.zalderix.wl.owner.android.util.CommonUtils;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.zalderix.wl.owner.lib_common.network.HttpBaseResult;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;
import com.heaven7.core.util.BundleHelper;
import com.heaven7.core.util.Toaster;

import org.greenrobot.eventbus.EventBus;

public class ModifyAddressActivity extends BaseActivity {
    /**
     * Intent keys read in onInitialize; the matching createBundle overloads put values under them.
     */
    public static final String EXT_DATA = "addressData";
    public static final String EXT_TYPE = "addressType";
    @BindView(R.id.actionbar)
    Actionbar actionbar;
    @BindView(R.id.tv_begin_title)
    AppCompatTextView tvBeginTitle;
    @BindView(R.id.tv_begin_address)
    AppCompatTextView tvBeginAddress;
    @BindView(R.id.tv_end_title)
    AppCompatTextView tvEndTitle;
    @BindView(R.id.et_end_address)
    AppCompatEditText etEndAddress;
    @BindView(R.id.tv_unit_title)
    AppCompatTextView tvUnitTitle;
    @BindView(R.id.et_unit_content)
    AppCompatEditText etUnitAddress;
    @BindView(R.id.tv_name_title)
    AppCompatTextView tvNameTitle;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.tv_phone_title)
    AppCompatTextView tvPhoneTitle;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_label)
    AppCompatEditText etLabel;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.view_code_line)
    View lineCode;
    @BindView(R.id.tv_default_address)
    AppCompatTextView tvDefaultAddress;
    @BindView(R.id.down_time_toggle)
    AppCompatCheckBox toggle;
    @BindView(R.id.tv_submit)
    AppCompatTextView tvSubmit;
    /**
     * Value 1 selects the shipping-side labels and hides the code row; any other value selects the
     * receiving-side labels and shows it.
     */
    private int type;
    /**
     * Non-null only when an existing address arrived under EXT_DATA, which puts the screen in edit
     * mode and enables the delete menu.
     */
    private AddressRes addressRes;
    /**
     * Rebuilt on each submit and read later by the save and update observers, so it must be set
     * before those results arrive.
     */
    private AddressRes newAddress;
    /**
     * One recorder instance is handed to every dialog opening, so what it holds survives between
     * openings.
     */
    private final LocationRecorder mStartRecorder = new LocationRecorder();
    /**
     * Gives the location dialog access to mParams and a callback into setUiState.
     */
    private StateContextImpl mStateContext = new StateContextImpl();
    /**
     * Its start* fields hold the chosen province, city and area IDs and names; submit reads the
     * region from here, not from the label text.
     */
    private FindGoodQueryParams mParams = new FindGoodQueryParams();

    public static Bundle createBundle(int addressType) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXT_TYPE, addressType);
        return bundle;
    }

    /**
     * The argument must be an AddressRes or null, otherwise the cast throws ClassCastException.
     */
    public static Bundle createBundle(Object addressRes) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXT_DATA, (AddressRes) addressRes);
        return bundle;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        // Falls back to 1 when no type extra was supplied.
        type = getIntent().getIntExtra(EXT_TYPE, 1);
        addressRes = getIntent().getParcelableExtra(EXT_DATA);
        if (addressRes != null) {
            // When editing, the stored address's own type wins over any EXT_TYPE extra.
            type = addressRes.getAddressType();
            actionbar.setTitle(type == 1 ? "编辑发货地址" : "编辑收货地址");
            actionbar.setMenuRightLabel("删除");
            actionbar.setOnMenuRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog();
                }
            });
        } else {
            actionbar.setTitle(type == 1 ? "新增发货地址" : "新增收货地址");
        }
        // showView runs first so setDataToView can replace its placeholder region text with the
        // saved region.
        showView(type);
        setDataToView();
        initEditText();
        initVM();
    }
    private ModifyAddressActivityVM vm;
    private void initVM() {
        // The provider returns the same view model for this activity across recreation, so
        // in-flight results still reach the new observers.
        vm = new ViewModelProvider(this).get(ModifyAddressActivityVM.class);

        vm.saveAddressState()
                .observe(this, new Observer<HttpResultState<HttpResult<AddressRes>>>() {
                    @Override
                    public void onChanged(HttpResultState<HttpResult<AddressRes>> httpResultHttpResultState) {
                        if (httpResultHttpResultState.isSuccess()) {
                            Toaster.show(mContext, "添加成功");
                            // The ID the server assigned is copied into newAddress so the caller
                            // receives an address with its ID filled in.
                            newAddress.setId(httpResultHttpResultState.getHttpResult().getResult().getId());
                            saveOrUpdateSuccess();
                        } else {
                            ToastUtil.show(mContext, httpResultHttpResultState.getThrowable());
                        }
                    }
                });

        vm.updateAddressState().observe(this, new Observer<HttpResultState<HttpBaseResult>>() {
            @Override
            public void onChanged(HttpResultState<HttpBaseResult> result) {
                if (result.isSuccess()) {
                    Toaster.show(mContext, "修改成功");
                    saveOrUpdateSuccess();
                } else if (result.getThrowable() instanceof NullPointerException) {
                    Toaster.show(mContext, "修改成功");
                    saveOrUpdateSuccess();
                } else {
                    ToastUtil.show(mContext, result.getThrowable());
                }
            }
        });

        vm.deleteAddressState().observe(this, new Observer<HttpResultState<HttpBaseResult>>() {
            @Override
            public void onChanged(HttpResultState<HttpBaseResult> result) {
                if (result.isSuccess()) {
                    Toaster.show(mContext, "删除成功");
                    // Deletion returns no result intent; other screens learn of it only through
                    // this EventAddress post.
                    EventBus.getDefault().post(new EventAddress());
                    finish();
                } else if (result.getThrowable() instanceof NullPointerException) {
                    Toaster.show(mContext, "删除成功");
                    EventBus.getDefault().post(new EventAddress());
                    finish();
                } else {
                    ToastUtil.show(mContext, result.getThrowable());
                }
            }
        });
    }

    /**
     * Hands newAddress back under Constants.ARG1 with RESULT_OK, so the caller receives the values
     * that were submitted.
     */
    private void saveOrUpdateSuccess() {
        Intent intent = new Intent();
        intent.putExtra(Constants.ARG1, newAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void deleteDialog() {
        new OkCancelDialog() {
            @Override
            public void onClickOk(View v) {
                dismiss();
                // Only reachable in edit mode, because the delete menu is registered only when
                // addressRes is non-null.
                vm.deleteAddress(String.valueOf(addressRes.getId()));
            }
        }.show(this, new BundleHelper()
                .putParcelable(Constants.ARG1,
                        new DialogParameter.Builder()
                                .setContent("是否删除该地址？")
                                .setContentSize(17)
                                .setContentColorRes(getResources().getColor(R.color.c_333333))
                                .setOkText("确认")
                                .setCancelText("取消")
                                .build()).getBundle());
    }

    private void initEditText() {
        CommonUtils.setEditTextHintSize(etUnitAddress);
        CommonUtils.setEditTextHintSize(etEndAddress);
        CommonUtils.setEditTextHintSize(etName);
        CommonUtils.setEditTextHintSize(etPhone);
        CommonUtils.setEditTextHintSize(etLabel);
        CommonUtils.setEditTextHintSize(etCode);
    }

    /**
     * Every label and hint has a shipping-side and a receiving-side text, chosen by the same type
     * test.
     */
    private void showView(int type) {
        tvBeginTitle.setText(type == 1 ? "起运地" : "到达地");
        tvBeginAddress.setText(type == 1 ? "请选择起运地" : "请选择到达地");
        tvEndTitle.setText(type == 1 ? "起运详细地址" : "到达详细地址");
        etEndAddress.setHint(type == 1 ? "请输入起运详细地址" : "请输入到达详细地址");
        etUnitAddress.setHint(type == 1 ? "请输入发货单位" : "请输入收货单位");
        tvUnitTitle.setText(type == 1 ? "发货单位" : "收货单位");
        etName.setHint(type == 1 ? "请输入发货人姓名" : "请输入收货人姓名");
        tvNameTitle.setText(type == 1 ? "发货人" : "收货人");
        etPhone.setHint(type == 1 ? "请输入发货人手机号" : "请输入收货人手机号");
        tvPhoneTitle.setText(type == 1 ? "发货人手机" : "收货人手机");
        llCode.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tvDefaultAddress.setText(type == 1 ? "设置默认发货地址" : "设置默认收货地址");
    }


    /**
     * Copies the stored IDs and names into mParams so that submitting without reopening the
     * location dialog still sends the original region.
     */
    private void setDataToView() {
        if (addressRes == null) {
            return;
        }
        mParams.startProvinceId = addressRes.getProvinceId();
        mParams.startCityId = addressRes.getCityId();
        mParams.startAreaId = addressRes.getCountyId();
        mParams.startProvince = addressRes.getProvinceName();
        mParams.startCity = addressRes.getCityName();
        mParams.startArea = addressRes.getCountyName();
        // Same size and color that setUiState applies, switching the label from placeholder style
        // to filled-in style.
        tvBeginAddress.setTextSize(17);
        tvBeginAddress.setTextColor(getResources().getColor(R.color.c_333333));
        // Joins the three names with no separator, e.g. "A" + "B" + "C" shows "ABC".
        tvBeginAddress.setText(addressRes.getProvinceName() + addressRes.getCityName() + addressRes.getCountyName());
        etEndAddress.setText(addressRes.getAddress());
        etUnitAddress.setText(addressRes.getCompanyName());
        etName.setText(addressRes.getLinkMan());
        etPhone.setText(addressRes.getPhone());
        etLabel.setText(addressRes.getStoreAddress());
        etCode.setText(addressRes.getCreditNoOrCertificateNo());
        toggle.setChecked(addressRes.isIsDefault());
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick(View view) {
        // There is no validation here: empty fields are sent as empty strings, and unset region
        // fields keep whatever mParams holds.
        newAddress = new AddressRes();
        newAddress.setAddressType(type);
        newAddress.setProvinceId(mParams.startProvinceId);
        newAddress.setCountyId(mParams.startAreaId);
        newAddress.setCityId(mParams.startCityId);

        newAddress.setProvinceName(mParams.startProvince);
        newAddress.setCountyName(mParams.startArea);
        newAddress.setCityName(mParams.startCity);

        newAddress.setAddress(etEndAddress.getText().toString());
        newAddress.setCompanyName(etUnitAddress.getText().toString());
        newAddress.setLinkMan(etName.getText().toString());
        newAddress.setPhone(etPhone.getText().toString());
        newAddress.setStoreAddress(etLabel.getText().toString());
        newAddress.setCreditNoOrCertificateNo(etCode.getText().toString());

        newAddress.setIsDefault(toggle.isChecked());
        // Having a loaded address is what picks update, reusing its ID; otherwise a new record is
        // saved and receives its ID in the save observer.
        if (addressRes != null) {
            newAddress.setId(addressRes.getId());
            vm.updateAddress(newAddress);
        } else {
            vm.saveAddress(newAddress);
        }

    }

    @OnClick(R.id.tv_begin_address)
    public void onClick(View view) {
        // The dialog reads and writes mParams through mStateContext and calls
        // refreshByLocationType when a region is chosen.
        SelectLocationDialog dialog = new SelectLocationDialog(mStateContext, true);
        dialog.setLocationRecorder(mStartRecorder);
        dialog.show(this);
    }

    /**
     * 更新UI
     */
    private void setUiState() {
        // Appends only the non-empty parts, e.g. province "P", empty city and area "A" give "PA";
        // if all three are empty the label is cleared rather than reset to its placeholder.
        StringBuilder status = new StringBuilder();
        if (!TextUtils.isEmpty(mParams.startProvince)) {
            status.append(mParams.startProvince);
        }
        if (!TextUtils.isEmpty(mParams.startCity)) {
            status.append(mParams.startCity);
        }
        if (!TextUtils.isEmpty(mParams.startArea)) {
            status.append(mParams.startArea);
        }
        tvBeginAddress.setText(status.toString());
        tvBeginAddress.setTextColor(getResources().getColor(R.color.c_333333));
        tvBeginAddress.setTextSize(17);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_modify_address;
    }


    /**
     * Bridges the location dialog to this activity: the dialog writes into mParams and then asks
     * for a refresh.
     */
    private class StateContextImpl implements FilterGoodStateContext {

        @Override
        public void refreshByGoodType(String goodType) {

        }

        @Override
        public void refreshByLocationType() {
            setUiState();
        }

        @Override
        public FindGoodQueryParams getQueryParams() {
            // Returns the activity's own instance, not a copy, so the dialog's writes are what
            // onSubmitClick later reads.
            return mParams;
        }
    }
}
