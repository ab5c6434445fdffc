package com.zalderix.wl.owner.android.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalderix.wl.owner.android.App;
import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.login.LoginActivityVM;
import com.zalderix.wl.owner.android.common.dialog.AgreeTipDialog;
import com.zalderix.wl.owner.android.common.uri.UriResolver;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.data.LocalDataRespository;
import com.zalderix.wl.owner.android.home.entity.VersionInfoRes;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.heaven7.core.util.MainWorker;

/**
 * Launch screen. It handles an incoming link, asks for privacy consent once, checks for an update,
 * loads common data, then routes to main or login.
 */
public class ADActivity extends BaseActivity {
    private static final String TAG = ADActivity.class.getName();
    LoginActivityVM vm;
    private AppVM appVM;

    @Override
    public int getLayoutId() {
        return R.layout.ac_ad;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        UriResolver.parseData(uri);
        // An incoming link or the "finish_pre_acs" extra closes the activities below this one.
        if (uri != null || getIntent().getBooleanExtra(Constants.KEY_FINISH_PRE_ACTIVITIES, false)) {
            getApplicationContext().getActivityManager().finishPreviousActivities();
        }
        initPrivacy();
    }

    private void initPrivacy() {
        // 0 means consent has not been stored. Nothing past the dialog runs until the user agrees,
        // and declining exits the app.
        if (LocalDataRespository.getHasProtocol() == 0) {
            new AgreeTipDialog() {
                @Override
                public void onClickCancel(View v) {
                    PublicApiManager.get().getPublicApi().exitApp(getActivity());
                    dismiss();
                }

                @Override
                public void onClickOk(View v) {
                    // Third-party initialization happens only after consent. The flag is then
                    // stored so the dialog is skipped on later launches.
                    App.getInstance().initAppThird();
                    LocalDataRespository.setProtocol(0x1);
                    ADActivity.this.initVM();
                    dismiss();
                }
            }.show(this);
        } else {
            initVM();
        }
    }

    private void initVM() {
        vm = new ViewModelProvider(this).get(LoginActivityVM.class);
        appVM = new ViewModelProvider(this).get(AppVM.class);
        // The common data result, whether success or failure, leads to toNext after a 2000 ms
        // delay.
        vm.getCommonDataState().observe(this, httpResultHttpState -> MainWorker.postDelay(2000, () -> ADActivity.this.toNext()));
        // Every outcome of the update check ends in getCommonData. With version info it runs only
        // when the updater calls back; on failure or a null result it runs at once.
        appVM.getRequestAppConfigState().observe(this, httpResultState -> {
            if (httpResultState.isSuccess()) {
                VersionInfoRes versionInfoRes = httpResultState.getHttpResult().getResult();
                if (versionInfoRes != null) {
                    mUpdateM.update(versionInfoRes, new Runnable() {
                        @Override
                        public void run() {
                            vm.getCommonData();
                        }
                    });
                    return;
                }
            }
            vm.getCommonData();
        });
        appVM.requestServerConfig("wl-app-owner-android", "1.1.5");
    }

    private void toNext() {
        // Only once: a recreated screen gets the result again while the old delay still runs.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Routing depends only on whether a token is stored.
        if (!TextUtils.isEmpty(DataManager.get().getToken())) {
            PublicApiManager.get().getPublicApi().toMain(ADActivity.this);
            finish();
        } else {
            PublicApiManager.get().getPublicApi().toLogin(ADActivity.this, null);
            finish();
        }
    }
}
