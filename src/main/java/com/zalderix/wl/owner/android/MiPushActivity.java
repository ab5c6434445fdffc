/*
 * Landing activity for push notification clicks, built on UmengNotifyClickActivity. An event code
 * can come from two places: onMessage parses it from the JSON "body" extra, and onResume reads the
 * "event" extra of the current intent. toPage maps the code to a destination and always finishes,
 * and onResume routes only if the activity is not already finishing. This way the code is acted on
 * once. onNewIntent replaces the stored intent so that a reused instance reads the new extras.
 */
package com.zalderix.wl.owner.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalderix.wl.owner.android.common.entity.ModelNotifyRes;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.HttpFactory;
import com.zalderix.wl.owner.lib_common.network.HttpFunc;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.UmengNotifyClickActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MiPushActivity extends UmengNotifyClickActivity {
    private static final String TAG = MiPushActivity.class.getName();
    /**
     * Event code; it stays "0" (system notification, which opens the main screen) when neither
     * source supplies one.
     */
    private String page = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_push_click);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // A null intent gives an empty body, which skips parsing.
        String body = intent != null ? intent.getStringExtra("body") : "";
        try {
            Log.e("MiPushActivity.Class", "body=" + body);
            if (!TextUtils.isEmpty(body)) {
                ModelNotifyRes res = new Gson().fromJson(body, ModelNotifyRes.class);
                // If parsing fails or the payload has no extra, the exception is caught below and
                // page keeps its earlier value, so onResume can still route.
                page = res.getExtra().getEvent();
                toPage(page);
            }
        } catch (Exception e) {
        }
    }

    private void toPage(String page) {
        switch (page) {
            case "0": {
                //系统通知
                PublicApiManager.get().getPublicApi().toMain(this);
                break;
            }
            // Codes "1" and "2" start a user-info request on the io scheduler whose success
            // handler finishes the activity. The error handler does nothing.
            case "1":
            case "2": {
                //账户变动、提现申请
                //完善信息
                HttpFactory.getInstance().getDefaultHttpMethodsInstance().getApi().get(GXServers.USER_INFO, MapUtil.get())
                        .map(new HttpFunc<UserCenterRes>(new TypeToken<HttpResult<UserCenterRes>>() {
                        }.getType()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UserCenterRes>() {
                            @Override
                            public void accept(UserCenterRes userCenterRes) throws Exception {
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
                break;
            }
            // Opens the main screen first, then the quote screen, so the quote screen sits on top
            // of main.
            case "41": {
                //港口报价
                PublicApiManager.get().getPublicApi().toMain(this);
                PublicApiManager.get().getPublicApi().toQuote(this);
                break;
            }
            default:
                //暂无此页面通知

                PublicApiManager.get().getPublicApi().toMain(this);
                break;
        }
        // Every branch ends here, so isFinishing() is true afterwards and onResume will not route
        // again.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        Log.e("MiPushActivity.Class", bundle == null ? "bundle:null" : "bundle:" + bundle.toString());
        if (bundle != null) {
            // Scanning the keys reads the "event" extra when it is present; without it, page stays
            // as it was.
            for (String key : bundle.keySet()) {
                if ("event".equals(key)) {
                    page = bundle.getString(key);
                }
            }
        }
        // onMessage may have routed and finished already
        if (!isFinishing()) {
            toPage(page);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the onResume that follows reads its extras instead of the old
        // ones.
        setIntent(intent);
    }
}
