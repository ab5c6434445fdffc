/*
 * Sets up process-wide state when the application starts: it keeps a static instance, fills the
 * shared network config with base URLs, channel, version name and any saved token, and wires the
 * share/login helper to the HTTP layer. Push, analytics, customer-service and address loading
 * start only after the privacy protocol is accepted, either in onCreate when the stored flag is
 * already set or later through initAppThird. Image-pick delegates and activity lifecycle tracking
 * are registered only in the process named after the package. The address list is parsed on an IO
 * thread and read through a volatile field.
 */
package com.zalderix.wl.owner.android;

import android.app.Application;
import android.content.Context;

import com.zalderix.wl.owner.android.common.ActivityManager;
import com.zalderix.wl.owner.android.common.entity.LocationAsset;
import com.zalderix.wl.owner.android.common.entity.TokenRes;
import com.zalderix.wl.owner.android.data.LocalDataRespository;
import com.zalderix.wl.owner.android.impl.PublicApiImpl;
import com.zalderix.wl.owner.android.impl.SimpleDialogDelegate;
import com.zalderix.wl.owner.android.impl.SimpleImageLoadDelegate;
import com.zalderix.wl.owner.android.util.PushHelper;
import com.zalderix.wl.owner.android.util.RobotManager;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.AppConfig;
import com.zalderix.wl.owner.lib_common.network.HttpFactory;
import com.zalderix.wl.owner.lib_common.util.Caches;
import com.zalderix.wl.owner.lib_common.util.ProcessUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.imagepick.pub.ImagePickManager;
import com.heaven7.android.third.sdk.Config;
import com.heaven7.android.third.sdk.bean.WechatLoginData;
import com.heaven7.android.third.sdk.weixin.WeiXinHelper;
import com.heaven7.core.util.ImageParser;
import com.heaven7.core.util.PackageUtil;
import com.heaven7.java.base.util.IOUtils;
import com.sobot.chat.SobotApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.inapp.InAppMessageManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class App extends Application {

    private static final String TAG = "com.zalderix.wl.owner.android.App";
    /**
     * Set only by the first onCreate; getInstance returns null before onCreate runs.
     */
    private static App mInstance ;
    private ActivityManager mActivityM;
    /**
     * True only when the stored protocol flag equals 1; it decides whether the privacy-gated SDKs
     * start at launch.
     */
    private boolean hasPrivacy = false;
    private Context mContext;
    /**
     * Written from an IO thread and read by callers on other threads, so volatile makes the
     * finished list visible; it stays null until loading ends, and also when the asset cannot be
     * read.
     */
    private volatile List<LocationAsset> mLocations;

    public App() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(mInstance == null){
            mInstance = this;
        }
        Caches.init(this);
        // Read once at startup; initAppThird does not update this field, so it keeps its launch
        // value for the rest of the process.
        hasPrivacy = LocalDataRespository.getHasProtocol() == 1;
        mContext = this;
        initAppConfig();
        PublicApiManager.get().setPublicApi(new PublicApiImpl());
        initShare();
        // 在用户未同意隐私政策之前不要调用Push SDK，这里只做预初始化
        PushHelper.preInit(this);
        if (hasPrivacy) {
            // 用户已同意隐私政策
            initUm();
        }
        // Only the process whose name equals the package name gets the image delegates, the
        // customer-service SDK, address loading and activity tracking; in other processes
        // mActivityM stays null.
        if (ProcessUtil.getCurProcessName(this).equals(this.getApplicationInfo().packageName)) {
            ImagePickManager.get().getImagePickDelegate().setOnImageProcessListener(new SimpleDialogDelegate());
            //设置图片加载代理
            ImagePickManager.get().getImagePickDelegate().setImageLoadDelegate(new SimpleImageLoadDelegate());
            if (hasPrivacy) {
                SobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", RobotManager.getUid(this, null));
                // Parsing runs on the IO scheduler so the asset read does not block onCreate;
                // getLocationAssets can return null until it completes.
                Schedulers.io().scheduleDirect(() -> mLocations = loadLocations0());
            }
            mActivityM = new ActivityManager();
            registerActivityLifecycleCallbacks(mActivityM);
            registerActivityLifecycleCallbacks(com.zalderix.wl.owner.android.common.ActivityObserver.get());
        }
    }
    public static App getInstance(){
        return mInstance;
    }

    public ActivityManager getActivityManager() {
        return mActivityM;
    }

    private void initAppConfig() {
        AppConfig config = AppConfig.get();
        config.setAppContext(this);
        config.setBaseUrl( GXServers.getAPIUrl());
        config.setOtherBaseUrl( GXServers.getOtherAPIUrl());
        config.setChannel("wl_good_owner");
        config.setVersionName(PackageUtil.getVersionName(this));
        // A saved token is copied into the config so requests after a restart carry it; without
        // one the config token is left unset.
        TokenRes tk = LocalDataRespository.getToken();
        if (tk != null) {
            config.setToken(tk.getToken());
        }
    }

    private void initShare(){
        Config.WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
        Config.WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
        Config.THUMB_SIZE = 181;
        WeiXinHelper.get(App.this).setImageParser((path, width, height) -> new ImageParser(width, height).parseToBitmap(path));
        // Copies params into a HashMap, posts on an IO thread and delivers the result on the main
        // thread; a Gson parse error and a request error both reach onLoginFailed with code 0, the
        // latter wrapped in a RuntimeException.
        WeiXinHelper.get(App.this).setNetworkApi((url, params, callback) -> {
                HashMap<String, String> temp = new HashMap<String, String>(params);
                HttpFactory.getInstance().getDefaultHttpMethodsInstance().getApi().post(url, temp).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        s -> {
                            try {
                                callback.onLoginSuccess(new Gson().fromJson(s, WechatLoginData.class));
                            }catch (Exception e){
                                callback.onLoginFailed(0, e);
                            }
                        },
                        e -> { callback.onLoginFailed(0, new RuntimeException(e.getMessage(), e));
                        });
        });
    }

    private void initUm() {

    //初始化推送：主进程中在子线程初始化，其他进程直接初始化
        if (UMUtils.isMainProgress(this)) {
            new Thread(() -> PushHelper.init(getApplicationContext())).start();
        } else {
            PushHelper.init(getApplicationContext());
        }
        // In the main process this runs right after the init thread is started, so it does not
        // wait for that thread to finish.
        PushHelper.registerDeviceChannel(this);
        //统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
       	InAppMessageManager mInAppMessageManager = InAppMessageManager.getInstance(this);
        //设置应用应用内消息开启Debug模式
        mInAppMessageManager.setInAppMsgDebugMode(true);
    }

    /**
     * Repeats the privacy-gated steps that onCreate skips when hasPrivacy is false; unlike
     * onCreate it does not check the process name or update hasPrivacy.
     */
    public void initAppThird(){
        initUm();
        SobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", RobotManager.getUid(this, null));
        Schedulers.io().scheduleDirect(() -> mLocations = loadLocations0());
    }

    /**
     * Reads assets/address.json with Gson into an ArrayList of LocationAsset; an IOException is
     * printed and null is returned, and the reader is closed quietly in both cases.
     */
    private List<LocationAsset> loadLocations0() {
        InputStreamReader ir = null;
        try {
            InputStream is = App.this.getAssets().open("address.json");
            ir = new InputStreamReader(is);
            return new Gson().fromJson(ir, new TypeToken<ArrayList<LocationAsset>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(ir);
        }
        return null;
    }

    /**
     * Returns null before the background load finishes or when it failed.
     */
    public List<LocationAsset> getLocationAssets() {
        return mLocations;
    }

}
