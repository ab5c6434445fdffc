/*
 * Login screen that signs a user in with a phone number plus either an SMS code or a password, and
 * switches between the two input panes with an animation. On start, a stored non-empty token sends
 * the user straight to the main screen. Otherwise a LoginActivityVM is created and its LiveData
 * streams are observed. Text and checkbox listeners keep the submit button enabled only while the
 * pane in use is complete. Submitting first makes sure common data is cached, fetching it when
 * absent, and only then calls the view model's login. A successful result sets a push alias and
 * opens the main screen.
 */
package com.zalderix.wl.owner.android.business.login;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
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
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.data.LocalDataRespository;
import com.zalderix.wl.owner.android.util.CommonUtils;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.heaven7.core.util.TextWatcherAdapter;
import com.heaven7.core.util.Toaster;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class LoginActivity extends BaseActivity {

    public static final String TAG = LoginActivity.class.getName();
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code_phone)
    AppCompatEditText etCodePhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.tv_getcode)
    AppCompatTextView tvGetCode;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_pwd_phone)
    AppCompatEditText etPwdPhone;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.tv_login_kind_btn)
    AppCompatTextView tvLoginKind;
    @BindView(R.id.tv_submit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.cb_portocal)
    AppCompatCheckBox cbProtocal;
    private LoginActivityVM loginActivityVM;
    //默认是验证码登录方式
    private boolean isCodeMethod = true;
    /**
     * Length of the code countdown in one-second ticks. It is also the count passed to
     * tickVcodeTime, so the last tick delivered is mMax - 1, which is 59.
     */
    private final int mMax = 60;

    @Override
    public int getLayoutId() {
        return R.layout.ac_login;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onInitialize: 。。。。");
        // Listeners are attached on every start. With a stored non-empty token the screen goes
        // straight to main and closes, and initVM runs only when there is no token.
        addEditTextListener();

        if (!TextUtils.isEmpty(DataManager.get().getToken())) {
            PublicApiManager.get().getPublicApi().toMain(this);
            finish();
        } else {
            initVM();
        }
    }

    /**
     * 监听Edittext
     */
    private void addEditTextListener() {
        etCodePhone.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButton();
            }
        });
        etCode.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButton();
            }
        });
        etPwdPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButton();
            }
        });
        etPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButton();
            }
        });
        cbProtocal.setOnCheckedChangeListener((buttonView, isChecked) -> setSubmitButton());
    }

    /**
     * Checks only the pane selected by isCodeMethod. For example, in code mode a valid code phone
     * and a non-empty code still leave the button disabled while the protocol box is unchecked;
     * the password fields are ignored.
     */
    private void setSubmitButton() {
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        boolean isChecked = cbProtocal.isChecked();

        boolean ready = isCodeMethod ? CommonUtils.phoneCheck(etCodePhone.getText().toString()) && !TextUtils.isEmpty(code)
                && isChecked : CommonUtils.phoneCheck(etPwdPhone.getText().toString()) && !TextUtils.isEmpty(password) && isChecked;
        tvSubmit.setEnabled(ready);
    }

    /**
     * 初始化ViewModel
     */
    private void initVM() {
        // Observers are bound to this activity's lifecycle, so results posted while it is stopped
        // arrive when it becomes active again.
        loginActivityVM = new ViewModelProvider(this).get(LoginActivityVM.class);
        loginActivityVM.getVerifyCodeState()
                .observe(this, state -> {
                    // A NullPointerException failure starts the countdown just as success does.
                    // Any other failure shows the error and makes the get-code button usable
                    // again.
                    if (state.isSuccess()) {
                        loginActivityVM.tickVcodeTime(mMax);
                    } else if (state.getThrowable() instanceof NullPointerException) {
                        loginActivityVM.tickVcodeTime(mMax);
                    } else {
                        ToastUtil.show(mContext, state.getThrowable());
                        resetVcodeTime();
                    }
                });
        loginActivityVM.getTickState().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                Log.e(TAG, "onChanged: " + aLong);
                // tickVcodeTime posts -1 when its timer fails, so the button is restored at once
                // instead of staying disabled.
                if (-1 == aLong) {
                    Log.e(TAG, "onChanged: fail");
                    resetVcodeTime();
                } else {
                    // Tick values run 0..59, so the label counts down from 60 (0 gives 60) to 2
                    // (58). At 59 the label is replaced by the idle text and the button is
                    // re-enabled.
                    tvGetCode.setText(mMax - aLong + "s后重新获取");
                    if (aLong == mMax - 1) {
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setEnabled(true);
                    } else {
                        tvGetCode.setEnabled(false);
                    }
                }
            }
        });
        loginActivityVM.geLoginVerifyState()
                .observe(this, state -> {
                    // Hides the loading shown by onClickLogin on both success and failure of the
                    // login request.
                    hideSimpleLoading();
                    if (state.isSuccess()) {
                        Toaster.show(mContext, "登录成功");

                        //友盟添加别名
                        PushAgent mPushAgent = PushAgent.getInstance(mContext);
                        // The alias is the stored device token under a fixed alias type. The
                        // callback result is ignored, so the screen moves on whether or not the
                        // alias is set.
                        mPushAgent.setAlias(DataManager.get().getDeviceToken(), "logistics_shipper", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String s) {

                            }
                        });

                        //登录成功跳转到首页
                        PublicApiManager.get().getPublicApi().toMain(mContext);
                        finish();

                    } else {
                        ToastUtil.show(mContext, state.getThrowable());
                    }
                });

        // Second step of submitting when no common data was cached: login() runs only after the
        // fetch succeeds. On failure the loading started in onClickLogin is hidden here, because
        // login's own observer never runs.
        loginActivityVM.getCommonDataState().observe(this, state -> {
            if (state.isSuccess()) {
                login();
            } else {
                hideSimpleLoading();
                ToastUtil.show(mContext, state.getThrowable());
            }
        });
    }

    /**
     * Restores the idle label and re-enables the button; used on a code request error and on a
     * timer error.
     */
    private void resetVcodeTime() {
        tvGetCode.setText("获取验证码");
        tvGetCode.setEnabled(true);
    }

    @OnClick(R.id.tv_getcode)
    public void onClickGetCode(View v) {
        String phone = etCodePhone.getText().toString();
        if (CommonUtils.phoneCheck(phone)) {
            Log.d(TAG, "onClickGetCode: ...");
            // The phone has passed the same check that setSubmitButton applies. The second
            // argument is passed through to the repository as a fixed value.
            loginActivityVM.getVerifyCode(phone, "1");
        } else {
            Toaster.show(mContext, "请输入正确的手机号码");
        }
    }

    @OnClick(R.id.tv_login_kind_btn)
    public void onClickMethon(View v) {
        // Toggles the mode first, so setLoginKindText animates toward the new mode and re-checks
        // the submit button against the new pane.
        isCodeMethod = !isCodeMethod;
        setLoginKindText();
    }


    @OnClick(R.id.tv_user_portocal)
    public void onClickToUserPortocal(View v) {
        PublicApiManager.get().getPublicApi().toH5(this, GXServers.H5_LAW);
    }

    @OnClick(R.id.tv_submit)
    public void onClickLogin(View v) {
        // Loading stays visible until either the common-data observer fails or the login observer
        // receives a result.
        showSimpleLoading(false);

        if (LocalDataRespository.getCommon() == null) {
            loginActivityVM.getCommonData();
        } else {
            login();
        }
    }

    @OnClick(R.id.tv_portocal)
    public void onClickPortocal(View v) {
        PublicApiManager.get().getPublicApi().toH5(this, GXServers.H5_PORTOCAL);
    }

    private void login() {
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        // Code and password are both read and both sent; only the phone comes from the pane of the
        // current mode.
        String phone = isCodeMethod ? etCodePhone.getText().toString() : etPwdPhone.getText().toString();

        // The mode is sent as 0 for SMS code and 1 for password.
        loginActivityVM.login(phone, isCodeMethod ? 0 : 1, password, code);
    }

    /**
     * 切换个字内容
     */
    private void setLoginKindText() {
        // isCodeMethod was already flipped, so true means the code pane is shown and the button
        // now offers password login.
        if (isCodeMethod) {
            translate(llPwd, llCode);
            tvLoginKind.setText("密码登录");
            setSubmitButton();
        } else {
            translate(llCode, llPwd);
            tvLoginKind.setText("验证码登录");
            setSubmitButton();
        }
    }

    /**
     * 切换登录方式动画
     *
     * @param oldView 旧view 消失
     * @param newView 新view 出现
     */
    @SuppressLint("ResourceType")
    private void translate(View oldView, View newView) {

        AnimatorSet outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.anim_right_out);
        AnimatorSet inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.anim_left_in);
        AnimatorSet animatorSet = new AnimatorSet();

        outAnimator.setTarget(oldView);
        inAnimator.setTarget(newView);
        animatorSet.playTogether(outAnimator, inAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both panes must be visible while the out and in animators play together; before
                // this, one of them is GONE.
                oldView.setVisibility(View.VISIBLE);
                newView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end state makes only the new pane visible. Cancel does the same, so an
                // interrupted switch never leaves both panes shown.
                oldView.setVisibility(View.GONE);
                newView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                oldView.setVisibility(View.GONE);
                newView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

}
