/*
 * Settings screen that routes taps on its rows to in-app web pages, feedback, a version check,
 * logout and account unregistration, and reacts to the results through LiveData observers. Logout
 * and unregistration go through LoginActivityVM, and the version check goes through AppVM. onClick
 * only starts a request; the matching observer registered in initVM decides what to show or where
 * to go. Both success paths end in the public API's loginOut and differ only in the toast text.
 */
package com.zalderix.wl.owner.android.business.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.login.LoginActivityVM;
import com.zalderix.wl.owner.android.home.AppVM;
import com.zalderix.wl.owner.android.home.entity.VersionInfoRes;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.heaven7.core.util.Toaster;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_update)
    AppCompatTextView tvUpdate;
    private AppVM appVM;
    private LoginActivityVM vm;

    @Override
    public void onInitialize(Context mContext, @Nullable Bundle savedInstanceState) {
        // The displayed version is a separate literal from the one sent in the update request, so
        // both must be changed together.
        tvUpdate.setText("当前版本1.1.5");
        initVM();
    }

    private void initVM() {
        // Both view models come from a provider scoped to this activity, so they survive
        // configuration changes.
        vm = new ViewModelProvider(this).get(LoginActivityVM.class);
        appVM = new ViewModelProvider(this).get(AppVM.class);
        vm.loginOutState().observe(this, it -> {
            if (it.isSuccess()) {
                toLogin();
            } else {
                // A NullPointerException from the logout request is handled like success and leads
                // to the login flow. Any other error is shown as a toast.
                if (!(it.getThrowable() instanceof NullPointerException)) {
                    ToastUtil.show(mContext, it.getThrowable());
                } else {
                    toLogin();
                }
            }
        });
        // 系统版本更新
        appVM.getRequestAppConfigState().observe(this, state -> {
            if (state.isSuccess()) {
                // A null result means there is no newer version. A failed request shows its error.
                VersionInfoRes versionInfo = state.getHttpResult().getResult();
                if (versionInfo != null) {
                    // A non-null result is passed to the inherited mUpdateM.
                    mUpdateM.update(versionInfo);
                } else {
                    Toaster.show(mContext, "已经是最新版本了");
                }
            } else {
                ToastUtil.show(mContext, state.getThrowable());
            }
        });
        vm.getUnRegisterState().observe(this, it -> {
            if (it.isSuccess()) {
                toUnregister();
            } else {
                // Unlike the success path, an unregister NullPointerException goes through
                // toLogin, so the user sees the logout toast rather than the unregister one.
                if (!(it.getThrowable() instanceof NullPointerException)) {
                    ToastUtil.show(mContext, it.getThrowable());
                } else {
                    toLogin();
                }
            }
        });

    }

    @OnClick({R.id.tv_declare, R.id.tv_law, R.id.tv_about, R.id.tv_portocal, R.id.ll_update, R.id.tv_logout
            , R.id.tv_feedback, R.id.tv_unregister})
    public void onClick(View v) {
        // Ids here must also appear in the @OnClick list above. An id missing from that list never
        // reaches this switch.
        switch (v.getId()) {
            case R.id.tv_declare:
                PublicApiManager.get().getPublicApi().toH5(this, GXServers.H5_DECLARE);
                break;
            case R.id.tv_law:
                PublicApiManager.get().getPublicApi().toH5(this, GXServers.H5_LAW);
                break;
            case R.id.tv_about:
                PublicApiManager.get().getPublicApi().toH5(this, GXServers.H5_ABOUT);
                break;
            case R.id.tv_portocal:
                PublicApiManager.get().getPublicApi().toH5(this, GXServers.H5_PORTOCAL);
                break;
            case R.id.ll_update:
                // Only starts the request; the outcome arrives in the getRequestAppConfigState
                // observer set up in initVM.
                appVM.requestServerConfig("wl-app-owner-android", "1.1.5");
                break;
            case R.id.tv_logout:
                vm.loginOut();
                break;
            case R.id.tv_feedback:
                PublicApiManager.get().getPublicApi().toFeedback(this);
                break;
            case R.id.tv_unregister:
                vm.unRegister();
                break;
            default:
                break;
        }
    }


    private void toLogin() {
        Toaster.show(this, "退出成功");
        // Shows the toast first, then delegates to the shared public API's loginOut.
        PublicApiManager.get().getPublicApi().loginOut(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_setting;
    }

    private void toUnregister() {
        Toaster.show(this, "注销成功");
        PublicApiManager.get().getPublicApi().loginOut(this);
    }
}
