/*
 * Lets the user fill in, copy or modify a goods listing and send it to the server, either saved
 * with flag "0" or published with flag "1". onInitialize reads the id, mode and status from the
 * intent, then initView sets the defaults and which fields can be edited, and initVM subscribes to
 * three view-model results before any request is made. When an id is given, the loaded detail
 * fills the form through updateView, which also asks for the agent fee. Submitting may first fetch
 * that fee, and the isSubmit flag carries the pending publish until the fee answer arrives.
 * Address picks come back through onActivityResult, and getParam collects every field into one
 * GoodDetailRes.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.address.entity.AddressRes;
import com.zalderix.wl.owner.android.business.goods.entity.GoodDetailRes;
import com.zalderix.wl.owner.android.business.goods.entity.GoodDetailResSourceOwner;
import com.zalderix.wl.owner.android.common.dialog.ListDialog;
import com.zalderix.wl.owner.android.common.entity.CommonRes;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.common.event.EventSwitch;
import com.zalderix.wl.owner.android.common.wheel.DateWheelCallback;
import com.zalderix.wl.owner.android.common.wheel.DateWheelHelper;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.util.CommonUtils;
import com.zalderix.wl.owner.android.util.DataUtil;
import com.zalderix.wl.owner.android.util.DateUtil;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.zalderix.wl.owner.android.view.CustomTextView;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PublishGoodsActivity extends BaseActivity {

    /**
     * Request codes for the address-list screen; onActivityResult uses them to decide which
     * address the returned parcel replaces.
     */
    public static final int CHOOSE_SEND_ADDRESS = 100;
    public static final int CHOOSE_ACCEPTE_ADDRESS = 101;

    /**
     * Values for the mode extra under Constants.ARG2; onInitialize uses GOODS_COPY when the extra
     * is missing, and only GOODS_MODIFY sends the goods id back in getParam.
     */
    public static final int GOODS_COPY = 1;
    public static final int GOODS_MODIFY = 2;
    @BindView(R.id.img_send_arrow)
    AppCompatImageView arrow;
    @BindView(R.id.img_accepte_arrow)
    AppCompatImageView accepteArrow;
    @BindView(R.id.actionbar)
    Actionbar actionbar;

    @BindView(R.id.et_agent_money)
    AppCompatEditText etAgentMoney;

    @BindView(R.id.tv_driver_unit)
    AppCompatTextView tvDriverUnit;

    @BindView(R.id.tv_shoper_unit)
    AppCompatTextView tvShoperUnit;

    @BindView(R.id.tv_info_unit)
    AppCompatTextView tvInfoUnit;

    @BindView(R.id.tv_agent_unit)
    AppCompatTextView tvAgentUnit;

    @BindView(R.id.tv_value_unit)
    AppCompatTextView tvValueUnit;

    @BindView(R.id.et_supplier)
    AppCompatEditText etSupplier;

    @BindView(R.id.et_shopper)
    AppCompatEditText etShopper;

    @BindView(R.id.et_put_company)
    AppCompatEditText etPutCompany;

    @BindView(R.id.et_label)
    AppCompatEditText etLabel;

    @BindView(R.id.tv_order_date)
    CustomTextView tvOrderDate;

    @BindView(R.id.tv_effective_date)
    AppCompatTextView tvEffectDate;

    @BindView(R.id.tv_variety)
    CustomTextView tvVariety;

    @BindView(R.id.et_name)
    AppCompatEditText etName;

    @BindView(R.id.et_car_standard)
    AppCompatEditText etCarStandard;

    @BindView(R.id.et_goods_content)
    AppCompatEditText etGoodsContent;

    @BindView(R.id.ll_choose_delivery)
    LinearLayout llChooseDelivery;

    @BindView(R.id.ll_num_add)
    LinearLayout llNumAdd;

    @BindView(R.id.tv_choose_delivery)
    AppCompatTextView tvChooseDlivery;

    @BindView(R.id.tv_name)
    AppCompatTextView tvAddressName;

    @BindView(R.id.tv_phone)
    AppCompatTextView tvAddressPhone;

    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;

    @BindView(R.id.ll_choose_receipt)
    LinearLayout llChooseReceipt;

    @BindView(R.id.tv_choose_receipt)
    AppCompatTextView tvChooseReceipt;

    @BindView(R.id.tv_accepte_name)
    AppCompatTextView tvAccepteAddressName;

    @BindView(R.id.tv_accepte_phone)
    AppCompatTextView tvAccepteAddressPhone;

    @BindView(R.id.tv_accepte_address)
    AppCompatTextView tvAccepteAddress;

    @BindView(R.id.tv_pay_method)
    CustomTextView tvPayMethod;

    @BindView(R.id.et_transport_num)
    AppCompatEditText etTransportNum;

    @BindView(R.id.tv_time_unit)
    AppCompatTextView tvTimeUnit;

    @BindView(R.id.et_road_num)
    AppCompatEditText etRoadNum;

    @BindView(R.id.et_claim)
    AppCompatEditText etClaim;

    @BindView(R.id.et_transport)
    AppCompatEditText etTransport;

    @BindView(R.id.et_other)
    AppCompatEditText etOther;

    @BindView(R.id.ll_agent_money)
    LinearLayout llAgentMoney;

    @BindView(R.id.tv_save)
    AppCompatTextView tvSave;

    @BindView(R.id.tv_submit)
    AppCompatTextView tvSubmit;

    @BindView(R.id.et_shoper_money)
    AppCompatEditText etShoperMoney;

    @BindView(R.id.et_driver_money)
    AppCompatEditText etDriverMoney;

    @BindView(R.id.ll_info_money)
    LinearLayout llInfoMoney;

    @BindView(R.id.et_info_money)
    AppCompatEditText etInfoMoney;

    @BindView(R.id.et_good_value)
    AppCompatEditText etGoodsMoney;

    @BindView(R.id.tv_unit)
    AppCompatTextView tvTransportUnit;

    @BindView(R.id.et_goods)
    AppCompatEditText etGoods;

    @BindView(R.id.et_add_num_goods)
    AppCompatEditText etAddNum;

    @BindView(R.id.tv_add_num_unit)
    AppCompatTextView tvAddUnit;

    @BindView(R.id.rb_bulk_goods)
    AppCompatRadioButton rbBulkGoods;

    @BindView(R.id.rb_cycling_goods)
    AppCompatRadioButton rbCyclingGoods;

    /**
     * Set by the save and submit buttons ("0" or "1") just before the request, so the save
     * observer can choose which tip to post after success.
     */
    private String isPublish = "0";
    /**
     * Status from Constants.ARG3; "5" and "1" change the title, button set and editable fields in
     * initView, setViewState and updateView, and it may be null.
     */
    private String sourceStatus;
    private CommonRes commonRes;
    private UserCenterRes userCenterRes;
    /**
     * Kept in a field so the item listener created inside showItemDialog can dismiss the dialog it
     * belongs to.
     */
    private ListDialog dialog;
    /**
     * Both addresses start null and are filled either from the loaded detail or from the address
     * picker; checkAddress and getParam skip them while null.
     */
    private AddressRes sendAddress;
    private AddressRes accepteAddress;
    private PublishGoodsActivityVM vm;
    private int type;
    private boolean isSubmit = false;
    private String goodsId;

    /**
     * Limits a numeric EditText to decimalDigits digits after the point and turns a leading point
     * into "0.". onTextChanged decides whether the last character must go, and afterTextChanged
     * applies that by calling setText, which fires this watcher again on the shorter text.
     */
    private class InputTextWatcher implements TextWatcher {
        boolean deleteLastChar;
        String oldValue;
        int decimalDigits;
        AppCompatEditText view;

        public InputTextWatcher(AppCompatEditText view, int decimalDigits) {
            this.view = view;
            this.decimalDigits = decimalDigits;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            oldValue = charSequence.toString().trim();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.toString().contains(".")) {
                // Example with decimalDigits 2 and text "12.345": length 6 minus dot index 2 gives
                // 4, which is at least 2 + 2, so the last char is dropped to "12.34"; on that
                // re-entry 5 minus 2 gives 3, below 4, so trimming stops.
                deleteLastChar = (charSequence.length() - charSequence.toString().lastIndexOf(".")) >= (decimalDigits + 2);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable == null) return;
            if (deleteLastChar) {
                view.setText(editable.toString().substring(0, editable.toString().length() - 1));
                // setText moves the cursor to the start, so it is put back at the end to let
                // typing continue.
                view.setSelection(view.getText().length());
            }
            if (editable.toString().startsWith(".")) {
                // Example: typing "." into an empty field becomes "0.", and ".5" becomes "0.5".
                view.setText("0" + editable);
                view.setSelection(view.getText().length());
            }
        }
    }

    /**
     * Builds the extras read by onInitialize: the goods id under ARG1 and the mode under ARG2;
     * this form leaves the status under ARG3 unset.
     */
    public static Bundle createBundle(String id, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.ARG1, id);
        bundle.putInt(Constants.ARG2, type);
        return bundle;
    }

    /**
     * Same as the two-argument form, plus the status string under ARG3 that setViewState and
     * updateView branch on.
     */
    public static Bundle createBundle(String id, String status, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.ARG1, id);
        bundle.putInt(Constants.ARG2, type);
        bundle.putString(Constants.ARG3, status);
        return bundle;
    }

    @Override
    public void onInitialize(Context mContext, @Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra(Constants.ARG1);
            type = getIntent().getIntExtra(Constants.ARG2, GOODS_COPY);
            sourceStatus = getIntent().getStringExtra(Constants.ARG3); // 1类型可以修改
        }
        commonRes = DataManager.get().getCommonRes();
        userCenterRes = DataManager.get().getUserInfo();
        // initView runs before vm exists; this holds only because vm is used there inside focus
        // listeners, which cannot fire before onInitialize returns.
        initView();
        initVM();
        // The detail is requested only after initVM has attached the observers, so its answer
        // reaches updateView; with no id the form stays blank for a new listing.
        if (!TextUtils.isEmpty(goodsId)) {
            vm.getGoodsDetail(goodsId);
        }
    }

    private void initVM() {
        vm = new ViewModelProvider(this).get(PublishGoodsActivityVM.class);
        // Fills the form from the loaded detail on success, and shows the error otherwise.
        vm.getGoodsDetailState().observe(this, new Observer<HttpResultState<HttpResult<GoodDetailRes>>>() {
            @Override
            public void onChanged(HttpResultState<HttpResult<GoodDetailRes>> httpResultHttpResultState) {
                if (httpResultHttpResultState.isSuccess()) {
                    GoodDetailRes res = httpResultHttpResultState.getHttpResult().getResult();
                    updateView(res);
                } else {
                    ToastUtil.show(mContext, httpResultHttpResultState.getThrowable());
                }
            }
        });

        // Answers both save and publish; on success the screen closes and an EventSwitch with code
        // 1 carries the tip chosen from isPublish.
        vm.saveOrUpdateState().observe(this, new Observer<HttpResultState<HttpResult<GoodDetailRes>>>() {
            @Override
            public void onChanged(HttpResultState<HttpResult<GoodDetailRes>> httpResultHttpResultState) {
                hideSimpleLoading();
                if (httpResultHttpResultState.isSuccess()) {
                    finish();
                    String tip = isPublish.equals("0") ?
                            getString(R.string.wait_submit) :
                            getString(R.string.already_online);
                    EventBus.getDefault().post(new EventSwitch(1, tip));
                } else {
                    ToastUtil.show(mContext, httpResultHttpResultState.getThrowable());
                }
            }
        });

        // Writes the computed agent fee into etAgentMoney; when a submit is waiting, it then
        // publishes with the fee in place.
        vm.getSourceFeeState().observe(this, new Observer<HttpResultState<HttpResult<String>>>() {
            @Override
            public void onChanged(HttpResultState<HttpResult<String>> httpResultHttpResultState) {
                hideSimpleLoading();
                if (httpResultHttpResultState.isSuccess()) {
                    etAgentMoney.setText(httpResultHttpResultState.getHttpResult().getResult());
                    // isSubmit is only set by the submit button. Every fee answer clears it, so
                    // that a later fee refresh does not publish.
                    if (isSubmit) {
                        isSubmit = false;
                        // Addresses are checked again here because they may have changed while the
                        // fee request was running.
                        if (!checkAddress()) {
                            return;
                        }
                        vm.saveOrUpdateGood(getParam(), "1");
                    }
                } else {
                    isSubmit = false;
                    ToastUtil.show(mContext, httpResultHttpResultState.getThrowable());
                }
            }
        });
    }

    private void initView() {
        // Status "5" hides the save button, so only the submit button stays.
        if (!TextUtils.isEmpty(sourceStatus) && sourceStatus.equals("5")) {
            tvSave.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }
        if (commonRes != null) {
            // The first transport unit from the shared lists is the default; its id goes in the
            // tag, which getParam reads. Without commonRes the tag stays unset.
            tvTransportUnit.setText(commonRes.getTransportUnitItems().get(0).getName());
            tvTransportUnit.setTag(commonRes.getTransportUnitItems().get(0).getId());
            tvTimeUnit.setText("天");
            // Default time unit: the tag "1" is what getParam sends, and updateView replaces it
            // when a detail is loaded.
            tvTimeUnit.setTag("1");
        }
        if (userCenterRes != null) {
            // Exactly one of the two fee rows is shown, chosen by the current identity.
            if (userCenterRes.getCurrentIdentity().equals("logistics_shipper")) {
                llInfoMoney.setVisibility(View.VISIBLE);
                llAgentMoney.setVisibility(View.GONE);
            } else {
                llInfoMoney.setVisibility(View.GONE);
                llAgentMoney.setVisibility(View.VISIBLE);
            }
        }
        // Focus changes in either money field may trigger a fee request; setAgentFee decides
        // whether one is due.
        etShoperMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setAgentFee();
            }
        });

        etDriverMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setAgentFee();
            }
        });
        initEditText();

        setViewState();

    }

    /**
     * Requests the agent fee only when neither money field has focus and both hold text. Example:
     * moving focus from the shipper field to the driver field does nothing, because the driver
     * field now has focus; leaving the driver field for any other view then sends the request.
     */
    private void setAgentFee() {
        if (etShoperMoney.hasFocus() || etDriverMoney.hasFocus()) {
            return;
        }
        if (TextUtils.isEmpty(etShoperMoney.getText()) || TextUtils.isEmpty(etDriverMoney.getText())) {
            return;
        }
        vm.getSourceFee(goodsId, etShoperMoney.getText().toString(),
                etDriverMoney.getText().toString());
    }

    /**
     * Sets the title, submit text, the add-amount row and which fields are greyed or locked, from
     * type and sourceStatus.
     */
    private void setViewState() {
        // Copy mode hides the add-amount row and greys the picker texts as placeholders;
        // updateView turns them dark once data arrives.
        if (type == GOODS_COPY) {
            // 复制货源
            actionbar.setTitle("发布货源");
            tvSubmit.setText("发布货源");

            llNumAdd.setVisibility(View.GONE);
            tvOrderDate.setTextColor(getResources().getColor(R.color.c_bbbbbb));
            tvEffectDate.setTextColor(getResources().getColor(R.color.c_bbbbbb));
            tvVariety.setTextColor(getResources().getColor(R.color.c_bbbbbb));
            tvPayMethod.setTextColor(getResources().getColor(R.color.c_bbbbbb));
        } else {
            // 修改货源
            if (!TextUtils.isEmpty(sourceStatus)) {
                if (sourceStatus.equals("5")) {
                    actionbar.setTitle("修改货源");
                    tvSubmit.setText("确认修改");
                } else {
                    actionbar.setTitle("发布货源");
                    tvSubmit.setText("发布货源");
                }
            }
            // Status "1" is handled like a copy: every field stays editable and the add-amount row
            // is hidden.
            if (!TextUtils.isEmpty(sourceStatus) && sourceStatus.equals("1")) {
                llNumAdd.setVisibility(View.GONE);
                tvOrderDate.setTextColor(getResources().getColor(R.color.c_bbbbbb));
                tvEffectDate.setTextColor(getResources().getColor(R.color.c_bbbbbb));
                tvVariety.setTextColor(getResources().getColor(R.color.c_bbbbbb));
                tvPayMethod.setTextColor(getResources().getColor(R.color.c_bbbbbb));
            } else {
                // Any other modify status shows the add-amount row, locks the base fields and
                // colours the ones still editable.
                llNumAdd.setVisibility(View.VISIBLE);
                setEnableView();
                modifyViewColor();
            }


        }
    }

    /**
     * Locks the goods identity, the order data, the payment method and both addresses, and hides
     * the address arrows; the money, term and text fields stay editable.
     */
    private void setEnableView() {
        rbBulkGoods.setEnabled(false);
        rbCyclingGoods.setEnabled(false);

        rbBulkGoods.setEnabled(false);
        etSupplier.setEnabled(false);
        etShopper.setEnabled(false);
        etPutCompany.setEnabled(false);
        // The effective date is the one picker left enabled here, but it is shown greyed.
        tvEffectDate.setEnabled(true);
        tvEffectDate.setTextColor(getResources().getColor(R.color.c_bbbbbb));
        etLabel.setEnabled(false);
        tvOrderDate.setEnabled(false);
        tvVariety.setEnabled(false);
        etName.setEnabled(false);
        etGoods.setEnabled(false);
        tvTransportUnit.setEnabled(false);
        etGoodsMoney.setEnabled(false);

        rbBulkGoods.setEnabled(false);
        // Disabling the address rows is what stops their click handler from opening the picker in
        // this mode.
        llChooseDelivery.setEnabled(false);

        tvAddressName.setEnabled(false);
        tvAddressPhone.setEnabled(false);
        tvPayMethod.setEnabled(false);

        tvAddress.setEnabled(false);

        llChooseReceipt.setEnabled(false);
        tvAccepteAddressName.setEnabled(false);
        tvAccepteAddressPhone.setEnabled(false);
        tvAccepteAddress.setEnabled(false);
        arrow.setVisibility(View.GONE);
        accepteArrow.setVisibility(View.GONE);
    }

    /**
     * Marks the fields that remain editable in theme colour and the locked pickers in mid grey.
     */
    private void modifyViewColor() {
        tvOrderDate.setTextColor(getResources().getColor(R.color.c_888888));
        tvEffectDate.setTextColor(getResources().getColor(R.color.c_888888));
        tvVariety.setTextColor(getResources().getColor(R.color.c_888888));
        etShoperMoney.setTextColor(getResources().getColor(R.color.color_theme));
        etDriverMoney.setTextColor(getResources().getColor(R.color.color_theme));
        etInfoMoney.setTextColor(getResources().getColor(R.color.color_theme));
        etAgentMoney.setTextColor(getResources().getColor(R.color.color_theme));
        etCarStandard.setTextColor(getResources().getColor(R.color.color_theme));
        etGoodsContent.setTextColor(getResources().getColor(R.color.color_theme));
        etTransportNum.setTextColor(getResources().getColor(R.color.color_theme));
        etRoadNum.setTextColor(getResources().getColor(R.color.color_theme));
        etClaim.setTextColor(getResources().getColor(R.color.color_theme));
        etTransport.setTextColor(getResources().getColor(R.color.color_theme));
        etGoodsContent.setTextColor(getResources().getColor(R.color.color_theme));
        etOther.setTextColor(getResources().getColor(R.color.color_theme));
    }

    /**
     * Money and rate fields get at most two decimals; amount, goods value and added amount get
     * four.
     */
    private void initEditText() {
        CommonUtils.setEditTextHintSize(etPutCompany);
        CommonUtils.setEditTextHintSize(etSupplier);
        CommonUtils.setEditTextHintSize(etShopper);
        CommonUtils.setEditTextHintSize(etLabel);
        CommonUtils.setEditTextHintSize(etName);
        CommonUtils.setEditTextHintSize(etShoperMoney);
        CommonUtils.setEditTextHintSize(etDriverMoney);
        CommonUtils.setEditTextHintSize(etInfoMoney);
        CommonUtils.setEditTextHintSize(etGoodsMoney);
        CommonUtils.setEditTextHintSize(etGoods);
        CommonUtils.setEditTextHintSize(etCarStandard);
        CommonUtils.setEditTextHintSize(etGoodsContent);
        CommonUtils.setEditTextHintSize(etTransportNum);
        CommonUtils.setEditTextHintSize(etRoadNum);
        CommonUtils.setEditTextHintSize(etClaim);
        CommonUtils.setEditTextHintSize(etTransport);
        CommonUtils.setEditTextHintSize(etOther);
        CommonUtils.setEditTextHintSize(etAddNum);

        etShoperMoney.addTextChangedListener(new InputTextWatcher(etShoperMoney, 2));
        etDriverMoney.addTextChangedListener(new InputTextWatcher(etDriverMoney, 2));
        etInfoMoney.addTextChangedListener(new InputTextWatcher(etInfoMoney, 2));
        etGoods.addTextChangedListener(new InputTextWatcher(etGoods, 4));
        etGoodsMoney.addTextChangedListener(new InputTextWatcher(etGoodsMoney, 4));
        etAddNum.addTextChangedListener(new InputTextWatcher(etAddNum, 4));
        etRoadNum.addTextChangedListener(new InputTextWatcher(etRoadNum, 2));
    }

    /**
     * Copies a loaded detail into every field and tag, rebuilds both addresses from the flat
     * detail fields, and then asks for the agent fee from the loaded prices.
     */
    private void updateView(GoodDetailRes res) {
        if (res == null) return;
        // Source type "3" checks the first radio button; any other value checks the second.
        if (res.getSourceType().equals("3")) {
            rbBulkGoods.setChecked(true);
        } else {
            rbCyclingGoods.setChecked(true);
        }
        etSupplier.setText(res.getSourceSupplier());
        etPutCompany.setText(res.getConsignee());
        etShopper.setText(res.getSourceOwner().getCompanyName());
        etLabel.setText(res.getLabel());
        tvOrderDate.setText(res.getSourceOrderTime());
        tvEffectDate.setText(res.getDue());
        tvVariety.setText(res.getSourceKinds());
        tvVariety.setTextSize(17);
        etName.setText(res.getSourceBrand());
        etShoperMoney.setText(res.getOwnerFreight());
        etDriverMoney.setText(res.getFreight());
        // Collect fee and description are objects in the detail, so null becomes an empty string.
        etInfoMoney.setText(res.getCollectFee() != null ? res.getCollectFee().toString() : "");
        etGoodsMoney.setText(res.getSourceGoodsWorth());
        // The unit tag comes from the detail, while its text is set further down together with the
        // price labels.
        tvTransportUnit.setTag(res.getTransportUnit());
        etGoods.setText(res.getAmount());
        etCarStandard.setText(res.getVehicleSpecification());
        etGoodsContent.setText(res.getSourceDescribe() != null ? res.getSourceDescribe().toString() : "");

        // Runs with isSubmit false, so the answer only fills etAgentMoney and does not publish.
        vm.getSourceFee(goodsId, etShoperMoney.getText().toString(), etDriverMoney.getText().toString());

        sendAddress = new AddressRes();
        sendAddress.setProvinceName(res.getSendProvince());
        sendAddress.setCityName(res.getSendCity());
        sendAddress.setCountyName(res.getSendCounty());
        sendAddress.setAddress(res.getSendAddress());
        sendAddress.setLinkMan(res.getSendName());
        sendAddress.setPhone(res.getSendPhone());
        // Only the sending side keeps the warehouse value; the receiving side below has no such
        // field.
        sendAddress.setStoreAddress(res.getSendWarehouse());
        showSendAddress();

        accepteAddress = new AddressRes();
        accepteAddress.setProvinceName(res.getReceiveProvince());
        accepteAddress.setCityName(res.getReceiveCity());
        accepteAddress.setCountyName(res.getReceiveCounty());
        accepteAddress.setAddress(res.getReceiveAddress());
        accepteAddress.setLinkMan(res.getReceiveName());
        accepteAddress.setPhone(res.getReceivePhone());
        // The id is kept so that getParam can send it back.
        try {
            accepteAddress.setId(Integer.parseInt(res.getCommonReceiveId()));
        } catch (NumberFormatException e) {
            // null or not numeric (no common address): the id stays 0
        }
        showAccepteAddress();

        tvPayMethod.setText(DataUtil.getPayMethod(res.getPayType()));
        tvPayMethod.setTag(res.getPayType());
        tvPayMethod.setTextSize(17);
        // Concatenation with "" turns the timing into text, so a null timing shows as "null".
        etTransportNum.setText(res.getTiming() + "");
        tvTimeUnit.setText(DataUtil.getTimeUnit(res.getTimingUnit()));
        tvTimeUnit.setTag(res.getTimingUnit());
        etRoadNum.setText(res.getSourcePathLoss());
        etClaim.setText(res.getClaimArrange());
        etTransport.setText(res.getTransitArrange());
        etOther.setText(res.getOtherArrange());
        tvAddUnit.setText(res.getTransportUnitName());
        tvTransportUnit.setText(res.getTransportUnitName());
        // The transport unit name also labels the four price fields, the same way a unit picked in
        // the dialog does.
        linkUnit(res.getTransportUnitName());
        tvOrderDate.setTextSize(17);
        tvEffectDate.setTextSize(17);

        // Copy mode and status "1" drop the grey placeholder colour that setViewState gave these
        // pickers.
        if (type == GOODS_COPY || (!TextUtils.isEmpty(sourceStatus) && sourceStatus.equals("1"))) {
            tvOrderDate.setTextColor(getResources().getColor(R.color.c_333333));
            tvEffectDate.setTextColor(getResources().getColor(R.color.c_333333));
            tvVariety.setTextColor(getResources().getColor(R.color.c_333333));
            tvPayMethod.setTextColor(getResources().getColor(R.color.c_333333));
        }

    }

    /**
     * Blocks saving when both addresses are set and they share the street address, the contact or
     * the phone; any one match is enough. When either address is missing, the check passes.
     */
    private boolean checkAddress() {
        if (sendAddress != null && accepteAddress != null) {
            if (Objects.equals(sendAddress.getAddress(), accepteAddress.getAddress())
                    || Objects.equals(sendAddress.getLinkMan(), accepteAddress.getLinkMan())
                    || Objects.equals(sendAddress.getPhone(), accepteAddress.getPhone())) {
                Toast.makeText(mContext, "收发货地址、联系人、手机号不可一致", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the form into the request body for saveOrUpdateGood. The goods id is sent only in
     * modify mode, so a copy is saved as a new listing.
     */
    private GoodDetailRes getParam() {
        GoodDetailRes param = new GoodDetailRes();
        param.setId(type == GOODS_MODIFY ? goodsId : "");
        // The value sent is the radio button's tag, not its label.
        param.setSourceType(rbBulkGoods.isChecked() ? rbBulkGoods.getTag().toString() : rbCyclingGoods.getTag().toString()); // 货源类型
        param.setSourceSupplier(etSupplier.getText().toString()); // 供应商
        param.setSourceOwner(new GoodDetailResSourceOwner(etShopper.getText().toString())); // 货主
        param.setLabel(etLabel.getText().toString()); // 单号签章
        // Both dates are converted from their displayed text with the TYPE1 pattern that
        // showDateDialog writes.
        param.setSourceOrderTime(DateUtil.getTime(DateUtil.TYPE1, tvOrderDate.getText().toString())); // 下单日期
        param.setConsignee(etPutCompany.getText().toString()); // 发货公司
        param.setSourceKinds(tvVariety.getText().toString()); // 品种
        param.setSourceBrand(etName.getText().toString()); // 品名
        param.setOwnerFreight(etShoperMoney.getText().toString()); // 货主运费
        param.setFreight(etDriverMoney.getText().toString()); //司机运费
        param.setCollectFee(etInfoMoney.getText().toString()); //信息费
        param.setSourceGoodsWorth(etGoodsMoney.getText().toString()); // 货物价值
        param.setAmount(etGoods.getText().toString()); // 货物
        param.setTransportUnit(tvTransportUnit.getTag().toString()); //单位
        param.setVehicleSpecification(etCarStandard.getText().toString()); // 车型
        param.setDue(DateUtil.getTime(DateUtil.TYPE1, tvEffectDate.getText().toString()));  // 生效日期
        param.setSourceDescribe(etGoodsContent.getText().toString());  // 货源描述
        param.setMessageFee(etAgentMoney.getText().toString()); // 代货款服务费
        param.setAddAmount(etAddNum.getText().toString()); // 追加货物

        if (sendAddress != null) {
            param.setSendProvince(sendAddress.getProvinceName()); // 发货省市区 发货地址
            param.setSendCity(sendAddress.getCityName());
            param.setSendCounty(sendAddress.getCountyName());
            param.setSendAddress(sendAddress.getAddress());
            param.setSendName(sendAddress.getLinkMan()); // 联系人
            param.setSendPhone(sendAddress.getPhone()); // 联系人电话
            param.setSendWarehouse(sendAddress.getStoreAddress()); // 仓库
        }

        if (accepteAddress != null) {
            param.setReceiveProvince(accepteAddress.getProvinceName()); // 收货方
            param.setReceiveCity(accepteAddress.getCityName());
            param.setReceiveCounty(accepteAddress.getCountyName());
            param.setReceiveAddress(accepteAddress.getAddress());
            param.setReceiveName(accepteAddress.getLinkMan());
            param.setReceivePhone(accepteAddress.getPhone());
            // An address whose id stayed 0 is sent as "0".
            param.setCommonReceiveId(String.valueOf(accepteAddress.getId()));
        }
        // Payment method can be unset when no detail was loaded and nothing was picked, so it
        // falls back to an empty string.
        param.setPayType(tvPayMethod.getTag() != null ? tvPayMethod.getTag().toString() : "");
        // An empty unloading time is sent as "0".
        param.setTiming(TextUtils.isEmpty(etTransportNum.getText().toString()) ? "0" : etTransportNum.getText().toString()); // 卸货时效
        param.setTimingUnit(tvTimeUnit.getTag().toString());
        param.setSourcePathLoss(etRoadNum.getText().toString()); // 合理路损率
        param.setClaimArrange(etClaim.getText().toString());
        param.setTransitArrange(etTransport.getText().toString());
        param.setOtherArrange(etOther.getText().toString());
        return param;
    }


    @OnClick({R.id.tv_order_date, R.id.tv_effective_date, R.id.tv_variety, R.id.tv_unit,
            R.id.tv_pay_method, R.id.ll_choose_delivery, R.id.ll_choose_receipt,
            R.id.tv_choose_delivery, R.id.tv_choose_receipt,
            R.id.tv_time_unit, R.id.tv_submit, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_date:
                showDateDialog(tvOrderDate);
                break;
            case R.id.tv_effective_date:
                showDateDialog(tvEffectDate);
                break;
            case R.id.tv_variety:
                // Each picker needs the shared lists, so the tap does nothing when commonRes is
                // null.
                if (commonRes != null)
                    showItemDialog("请选择品种", commonRes.getGoodKindItems(), tvVariety.getTag(), tvVariety, false);
                break;
            case R.id.tv_unit:
                if (commonRes != null)
                    showItemDialog("请选择单位", commonRes.getTransportUnitItems(), tvTransportUnit.getTag(), tvTransportUnit, true);
                break;
            case R.id.tv_choose_delivery:
            case R.id.ll_choose_delivery:
                // The numbers 1 and 2 are passed to the address list along with the request codes,
                // and the result comes back in onActivityResult.
                PublicApiManager.get().getPublicApi().toAddressList(mContext, 1, CHOOSE_SEND_ADDRESS);
                break;
            case R.id.tv_choose_receipt:
            case R.id.ll_choose_receipt:
                PublicApiManager.get().getPublicApi().toAddressList(mContext, 2, CHOOSE_ACCEPTE_ADDRESS);
                break;
            case R.id.tv_pay_method:
                // The payment choices come from DataUtil, yet this picker also waits for
                // commonRes.
                if (commonRes != null)
                    showItemDialog("请选择付款方式", DataUtil.getPayMethod(), tvPayMethod.getTag(), tvPayMethod, false);
                break;
            case R.id.tv_time_unit:
                if (commonRes != null)
                    showItemDialog("请选择单位", commonRes.getTimeUnitItems(), tvTimeUnit.getTag(), tvTimeUnit, false);
                break;
            case R.id.tv_submit:
                if (!checkAddress()) {
                    return;
                }
                showSimpleLoading(false);
                // Set before the request, so the save observer posts the matching tip.
                isPublish = "1";
                // Publishes right away when the agent fee is already there or cannot be computed
                // because a price is missing; otherwise the fee is fetched first and the fee
                // observer publishes.
                if (!TextUtils.isEmpty(etAgentMoney.getText()) ||
                        TextUtils.isEmpty(etShoperMoney.getText()) ||
                        TextUtils.isEmpty(etDriverMoney.getText())) {
                    vm.saveOrUpdateGood(getParam(), "1");
                } else {
                    // The loading indicator stays visible until the fee observer or the save
                    // observer hides it.
                    isSubmit = true;
                    vm.getSourceFee(goodsId, etShoperMoney.getText().toString(),
                            etDriverMoney.getText().toString());
                }
                break;
            case R.id.tv_save:
                if (!checkAddress()) {
                    return;
                }
                showSimpleLoading(false);
                isPublish = "0";
                // Saving always sends flag "0" and never waits for the agent fee.
                vm.saveOrUpdateGood(getParam(), "0");
                break;
        }
    }

    /**
     * Opens a single-choice list with current preselected. On a pick the item id goes into the tag
     * that getParam reads, and its name into the text; only the transport unit also updates the
     * price labels.
     */
    private void showItemDialog(String title, List<CommonRes.Item> list, Object current, AppCompatTextView tvItem, boolean isTransportUnit) {
        dialog = new ListDialog.Builder().setTitle(title).setData(list).setCurrentData(current).setListener(new ListDialog.ItemClick() {
            @Override
            public void itemOnClick(View view, CommonRes.Item item) {
                dialog.dismiss();
                {
                    tvItem.setTag(item.getId());
                    tvItem.setText(item.getName());
                    tvItem.setTextSize(17);
                    tvItem.setTextColor(getResources().getColor(R.color.c_333333));
                    if (isTransportUnit) {
                        linkUnit(item.getName());
                    }
                }
            }
        }).build();
        dialog.show(this);
    }

    /**
     * Every price label becomes "元/" plus the unit name, so the prices read per chosen unit.
     */
    private void linkUnit(String name) {
        tvShoperUnit.setText("元/" + name);
        tvDriverUnit.setText("元/" + name);
        tvAgentUnit.setText("元/" + name);
        tvValueUnit.setText("元/" + name);
    }

    /**
     * Opens a date wheel bounded from the first day of 1901 to today's date in 2100, and writes
     * the picked date into dateTime in TYPE1 form, which getParam parses back.
     */
    private void showDateDialog(AppCompatTextView dateTime) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1901, 0, 1, 0, 0);
        Date start = startCalendar.getTime();
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.YEAR, 2100);
        Date end = maxCalendar.getTime();
        DateWheelHelper helper = new DateWheelHelper.Builder()
                .setActivity(this)
                .setStartDate(start)
                .setEndDate(end)
                .setShowFlag(2)
                .setCallback(new DateWheelCallback() {
                    @Override
                    public void onClickOk(Date date, Object extra) {
                        dateTime.setTextColor(getResources().getColor(R.color.c_333333));
                        dateTime.setTextSize(17);
                        dateTime.setText(DateUtil.getTime(DateUtil.TYPE1, date.getTime()));
                    }
                }).build();
        helper.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current address unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_SEND_ADDRESS) {
                // The whole address is replaced by the returned parcel, id included.
                sendAddress = data.getParcelableExtra(Constants.ARG1);
                showSendAddress();
            } else if (requestCode == CHOOSE_ACCEPTE_ADDRESS) {
                accepteAddress = data.getParcelableExtra(Constants.ARG1);
                showAccepteAddress();
            }
        }
    }

    /**
     * Swaps the "choose" prompt for the filled address row; the address line joins province, city,
     * county and street with no separators.
     */
    private void showSendAddress() {
        if (sendAddress == null) return;
        tvChooseDlivery.setVisibility(View.GONE);
        llChooseDelivery.setVisibility(View.VISIBLE);
        tvAddressName.setText(sendAddress.getLinkMan());
        tvAddressPhone.setText(sendAddress.getPhone());
        tvAddress.setText(sendAddress.getProvinceName() + sendAddress.getCityName() + sendAddress.getCountyName() + sendAddress.getAddress());
    }

    private void showAccepteAddress() {
        if (accepteAddress == null) return;
        tvChooseReceipt.setVisibility(View.GONE);
        llChooseReceipt.setVisibility(View.VISIBLE);
        tvAccepteAddressName.setText(accepteAddress.getLinkMan());
        tvAccepteAddressPhone.setText(accepteAddress.getPhone());
        tvAccepteAddress.setText(accepteAddress.getProvinceName() + accepteAddress.getCityName() + accepteAddress.getCountyName() + accepteAddress.getAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_publish_goods;
    }
}
