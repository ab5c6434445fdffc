/*
 * Changes the signed-in user's password in two steps on one screen. Step 1 requests an SMS code
 * for the stored phone number, runs a countdown on the get-code button, and sends the typed code
 * for verification; a verified code switches the layout to step 2 through setPwd. Step 2 checks
 * that the two password fields match and submits the new password with the code kept from step 1.
 * A successful change logs out and hands over to the login flow. The step field decides both what
 * submit sends and what enables it, and every server reply arrives through observers that initVM
 * registers on a LoginActivityVM.
 */
package com.zalderix.wl.owner.android.business.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.login.LoginActivityVM;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.HttpBaseResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;
import com.heaven7.core.util.TextWatcherAdapter;
import com.heaven7.core.util.Toaster;

public class ModifyPwdActivity extends BaseActivity {
    private static final String TAG = ModifyPwdActivity.class.getName();

    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.et_pwd)
    AppCompatEditText etPwd;
    @BindView(R.id.et_new_pwd)
    AppCompatEditText etNewPwd;
    @BindView(R.id.tv_getcode)
    AppCompatTextView tvCode;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tv_submit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.tv_process)
    AppCompatTextView tvProcess;
    @BindView(R.id.tv_process_text)
    AppCompatTextView tvProcessText;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    private String smsCode;
    private String phoneNum;
    private LoginActivityVM vm;

    /**
     * Countdown length in seconds, used both for the tick request and for the button text.
     */
    private final int mMax = 60;
    /**
     * 1 while the SMS code is being verified, 2 after setPwd; only setPwd changes it.
     */
    private int step = 1;

    @Override
    public int getLayoutId() {
        return R.layout.ac_modify_pwd;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        etPwd.setTransformationMethod(new PasswordTransformationMethod());
        etNewPwd.setTransformationMethod(new PasswordTransformationMethod());
        initVM();
        addEditTextListener();
        // Without stored user info, phoneNum stays null and is still passed to the code and verify
        // requests.
        UserCenterRes userInfo = DataManager.get().getUserInfo();
        if (userInfo != null) {
            phoneNum = userInfo.getPhone();
            tvPhone.setText(phoneNum);
        }
    }

    private void addEditTextListener() {
        etCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Caches the code for the step-1 submit; setPwd reads the field again when moving
                // to step 2.
                smsCode = etCode.getText().toString();
                setSubmitButton();
            }
        });
        etPwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButton();
            }
        });
        etNewPwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButton();
            }
        });
    }

    private void setSubmitButton() {
        // In step 1, submit is enabled once any code is typed. In step 2, both password fields
        // must be non-empty, whether or not they match; onClick checks that they match.
        tvSubmit.setEnabled(step == 1 ? !TextUtils.isEmpty(smsCode) : (!TextUtils.isEmpty(etPwd.getText().toString()) && !TextUtils.isEmpty(etNewPwd.getText().toString())));
    }

    private void initVM() {
        vm = new ViewModelProvider(this).get(LoginActivityVM.class);
        vm.getVerifyCodeState().observe(this, new Observer<HttpResultState<HttpBaseResult>>() {
            @Override
            public void onChanged(HttpResultState<HttpBaseResult> httpBaseResultHttpResultState) {
                // Starts the countdown when the code request succeeds, or when it fails with a
                // NullPointerException, which is handled the same way. Other errors show a toast
                // and re-enable the button.
                if (httpBaseResultHttpResultState.isSuccess()) {
                    vm.tickVcodeTime(mMax);
                } else {
                    if (!(httpBaseResultHttpResultState.getThrowable() instanceof NullPointerException)) {
                        ToastUtil.show(mContext, httpBaseResultHttpResultState.getThrowable());
                        resetVcodeTime();
                    } else {
                        vm.tickVcodeTime(mMax);
                    }
                }
            }
        });
        vm.getTickState().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                Log.e(TAG, "onChanged: " + aLong);
                if (-1L == aLong) {// 倒计时异常
                    Log.e(TAG, "onChanged: fail");
                    resetVcodeTime();
                } else {
                    // The button shows mMax minus the tick: tick 0 shows 60s and tick 58 shows 2s.
                    // Tick 59 restores the get-code text and re-enables the button; every other
                    // tick keeps it disabled.
                    tvCode.setText(mMax - aLong + "s后重新获取");
                    if (aLong == mMax - 1) {
                        tvCode.setText("获取验证码");
                        tvCode.setEnabled(true);
                    } else {
                        tvCode.setEnabled(false);
                    }
                }
            }
        });
        vm.getUpdatePwdState().observe(this, new Observer<HttpResultState<HttpBaseResult>>() {
            @Override
            public void onChanged(HttpResultState<HttpBaseResult> httpBaseResultHttpResultState) {
                hideSimpleLoading();
                // Success and a NullPointerException both show the success toast and call
                // vm.loginOut. The reply to that call is handled by the loginOutState observer
                // below.
                if (httpBaseResultHttpResultState.isSuccess()) {
                    Toaster.show(mContext, "密码修改成功");
                    vm.loginOut();
                } else {
                    if (!(httpBaseResultHttpResultState.getThrowable() instanceof NullPointerException)) {
                        ToastUtil.show(mContext, httpBaseResultHttpResultState.getThrowable());
                    } else {
                        Toaster.show(mContext, "密码修改成功");
                        vm.loginOut();
                    }
                }
            }
        });
        vm.getVerifyState().observe(this, new Observer<HttpResultState<HttpBaseResult>>() {
            @Override
            public void onChanged(HttpResultState<HttpBaseResult> httpBaseResultHttpResultState) {
                // A verified code, or a NullPointerException, moves the screen to step 2. Other
                // errors leave it on step 1 with a toast.
                if (httpBaseResultHttpResultState.isSuccess()) {
                    setPwd();
                    Toaster.show(mContext, "验证成功");
                } else {
                    if (!(httpBaseResultHttpResultState.getThrowable() instanceof NullPointerException)) {
                        ToastUtil.show(mContext, httpBaseResultHttpResultState.getThrowable());

                    } else {
                        setPwd();
                        Toaster.show(mContext, "验证成功");
                    }
                }
            }
        });
        vm.loginOutState().observe(this, new Observer<HttpResultState<HttpBaseResult>>() {
            @Override
            public void onChanged(HttpResultState<HttpBaseResult> httpBaseResultHttpResultState) {
                // Success and a NullPointerException both go to toLogin; other errors only show a
                // toast.
                if (httpBaseResultHttpResultState.isSuccess()) {
                    toLogin();
                } else {
                    if (!(httpBaseResultHttpResultState.getThrowable() instanceof NullPointerException)) {
                        ToastUtil.show(mContext, httpBaseResultHttpResultState.getThrowable());

                    } else {
                        toLogin();
                    }
                }
            }
        });
    }


    /**
     * Restores the idle get-code state after a failed code request or a countdown error.
     */
    private void resetVcodeTime() {
        tvCode.setText("获取验证码");
        tvCode.setEnabled(true);
    }

    @OnClick(R.id.tv_getcode)
    public void onCodeClick(View view) {
        // The button is not disabled here; only the tick observer disables it once the countdown
        // runs.
        vm.getVerifyCode(phoneNum, "5");
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        if (step == 1) {
            // In step 1 the cached code is sent for verification, with no loading indicator.
            vm.verifyCode(phoneNum, smsCode);
        } else {
            if (!etPwd.getText().toString().equals(etNewPwd.getText().toString())) {
                Toast.makeText(this, "两次密码不一致，请确认", Toast.LENGTH_SHORT).show();
                return;
            }
            // Sends the first password field and the code from step 1. The loading shown next is
            // hidden by the update-password observer.
            vm.updatePwd(etPwd.getText().toString(), smsCode);
            showSimpleLoading(false);
        }
    }

    private void setPwd() {
        llCode.setVisibility(View.GONE);
        llPwd.setVisibility(View.VISIBLE);
        // Submit stays disabled until setSubmitButton sees text in both password fields.
        tvSubmit.setEnabled(false);
        tvProcess.setEnabled(true);
        tvProcessText.setEnabled(true);
        line.setBackgroundColor(getResources().getColor(R.color.color_theme));
        // setSubmitButton reads step to choose its rule, so step must be 2 before any further
        // edits.
        step = 2;
        smsCode = etCode.getText().toString();
        tvSubmit.setText("确认");
    }

    private void toLogin() {
        // Leaves the logout itself to the shared public API, with this activity as the context.
        PublicApiManager.get().getPublicApi().loginOut(ModifyPwdActivity.this);
    }
}
