/*
 * Base for the app's activities: onCreate is final and runs one fixed startup sequence, then hands
 * off to subclass hooks for the layout id, pre-layout work and initialization. An
 * AppComponentOwner2 built there is the shared registry that gives lifecycle callbacks to the
 * lazily created network, scheduler and top page components, and it also supplies the image,
 * guide, toast and loading components. The activity routes back presses, touch events, activity
 * results and permission results to its helpers, and forwards memory pressure to the image bitmap
 * pool. Getters that go through the owner work only once onCreate has created it.
 */
package com.zalderix.wl.owner.android;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalderix.wl.owner.android.common.ContextHelper;
import com.zalderix.wl.owner.android.common.HideInputComponent;
import com.zalderix.wl.owner.android.common.LoadingHelper;
import com.zalderix.wl.owner.android.common.RetrofitRxComponent;
import com.zalderix.wl.owner.android.common.SchedulerLifecycleComponent;
import com.zalderix.wl.owner.android.common.SimpleAppComponentFactory;
import com.zalderix.wl.owner.android.common.StartForResultMediator;
import com.zalderix.wl.owner.android.common.UpdateManager;
import com.zalderix.wl.owner.android.common.component.UIComponentManager;
import com.zalderix.wl.owner.android.common.error.TopPageManager;
import com.zalderix.wl.owner.android.common.event.EventBusUtils;
import com.zalderix.wl.owner.android.home.entity.VersionInfoRes;
import com.zalderix.wl.owner.android.impl.AppLoadingComponentImpl;
import com.zalderix.wl.owner.android.impl.SimpleImagePickComponent;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.android.util.PermissionWrapper;
import com.zalderix.wl.owner.android.util.ScreenUtil;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.util.SystemConfig;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.component.AppComponentOwner2;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.NetworkComponent;
import com.heaven7.android.component.toast.AppToastComponent;
import com.heaven7.core.util.AppUtils;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.Toaster;
import com.heaven7.java.base.anno.NonNull;
import com.heaven7.java.base.util.Predicates;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements AppUpdate, AppContext {

    /**
     * Same object as this, kept as an Activity for code that wants that type.
     */
    protected Activity mContext;
    private RetrofitRxComponent mRetrofitRx;
    private TopPageManager mTopPageManager;
    private UIComponentManager mUIManager;
    private SchedulerLifecycleComponent mSchedulerComponent;
    private LoadingHelper mLoadingHelper;
    /**
     * Built in the field initializer so it exists before onCreate; it sees both touch dispatch
     * paths and is registered weakly with the owner in onCreate.
     */
    private final HideInputComponent mInputCom = new HideInputComponent(this);
    private final ImagePickComponent mPickCom = new SimpleImagePickComponent();
    /**
     * Handles permission requests made through requestPermissions and receives every permission
     * result first in onRequestPermissionsResult.
     */
    protected final PermissionWrapper mHelper = new PermissionWrapper(this);
    protected UpdateManager mUpdateM;
    /*default*/ AppComponentOwner2 mAppComponentOwner;
    private ContextHelper mContextHelper;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The recorded orientation is cleared only on API 26 and only for a translucent or
        // floating window theme; it runs before super.onCreate so the change is in place when the
        // base class's create step runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // Reports the start to the push service on every activity create.
        final PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        // The factory calls back into this class, so the subclass's getLayoutId and
        // onCreateAppLoadingComponent decide the owner's layout and loading component.
        mAppComponentOwner = new AppComponentOwner2(this, new SimpleAppComponentFactory() {
            @Override
            protected int getLayoutId() {
                return BaseActivity.this.getLayoutId();
            }

            @Override
            public AppLoadingComponent onCreateAppLoadingComponent(Activity activity) {
                return BaseActivity.this.onCreateAppLoadingComponent();
            }
        });
        mAppComponentOwner.registerLifeCycleComponentWeakly(mInputCom);

        // Order matters: the pre-layout hook and fragment clearing run before setContentView,
        // ButterKnife binds only after the layout is set, and intent parameters are read before
        // onInitialize so it can use them.
        onPreSetContentView();
        if (shouldClearFragmentsAtFirst()) {
            clearAllFragmentExistBeforeCreate();
        }
        final int layoutId = getLayoutId();
        setContentView(layoutId);
        setStatusBar();
        AppUtils.fitStatusBarTextColor(getWindow() , false );

        // Observing starts here and ends in onDestroy, so each create is paired with one end.
        EventBusUtils.startObserve(this);
        ButterKnife.bind(this);
        handleIntentParameter(this);
        onInitialize(this, savedInstanceState);
        // Creates mUpdateM last, unless the subclass set its own. onDestroy and onActivityResult
        // call it without a null check, so every create path must reach this line.
        if (mUpdateM == null) {
            setUpdate(true);
        }
    }

    //设置状态栏颜色
    private void setStatusBar() {
        AppUtils.fitStatusBarHeight(this);
        AppUtils.setStatusBar(getWindow(), getStatusBarColor());
    }

    /**
     * Replaces any existing manager; a subclass that calls it from onInitialize keeps onCreate
     * from building the default one with update set to true.
     */
    protected void setUpdate(boolean update){
        mUpdateM = new UpdateManager(this , update);
    }

    @Override
    public App getApplicationContext() {
        // The cast is unchecked: the application object must be an App or this throws
        // ClassCastException.
        return (App) super.getApplicationContext();
    }

    @Override
    public TopPageManager getTopPageManager() {
        // Created on the first call and registered with the owner strongly, unlike the input and
        // scheduler components, which are registered weakly.
        if (mTopPageManager == null) {
            mTopPageManager = new TopPageManager(this, this);
            mAppComponentOwner.registerLifeCycleComponent(mTopPageManager);
        }
        return mTopPageManager;
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws; with beFull true the
     * top margin becomes the system UI height, otherwise it is reset to 0.
     */
    public void fixActionbarHeight(View v, boolean beFull){
        int height = SystemConfig.getSystemUIHeight(this);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
        lp.topMargin = beFull ? height : 0;
        v.requestLayout();
    }

    private void getVersionInfo(){
        // Builds the update check URL with fixed project and version query parameters.
        String url = Uri.parse(GXServers.UPDATE_VERSION).buildUpon()
                .appendQueryParameter("project", "wl-app-owner-android")
                .appendQueryParameter("version", "1.1.5")
                .toString();
        // Only a non-null response that demands a forced update reaches the update manager; any
        // other response, and any request error, leads to no prompt.
        getNetworkComponent().ofGet(url, MapUtil.get())
                .jsonConsume(new TypeToken<HttpResult<VersionInfoRes>>() {}.getType(), new Consumer<VersionInfoRes>(){
                    @Override
                    public void accept(VersionInfoRes res) {
                        if(res != null && res.isForceUpdate()){
                            mUpdateM.update(res);
                        }
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        })
                .startRequest();
    }

    /**
     * called before setContentView
     */
    protected void onPreSetContentView() {
        //do nothing
    }

    /**
     * Subclasses return true to drop the fragments the fragment manager restored during
     * super.onCreate before the new layout is inflated.
     */
    protected boolean shouldClearFragmentsAtFirst() {
        return false;
    }

    /**
     * commitNow removes them synchronously, so the layout set right after never meets the old
     * fragments; an empty list returns without opening a transaction.
     */
    protected void clearAllFragmentExistBeforeCreate() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments.size() == 0){
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for(Fragment f: fragments){
            transaction.remove(f);
        }
        transaction.commitNow();
    }

    /**
     * 修复android api 26 透明主题时的屏幕方向问题
     *
     * @return true 如果成功。
     */
    private boolean fixOrientation() {
        try {
            @SuppressLint("DiscouragedPrivateApi")
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return true 当透明或者是对话框样式
     */
    @SuppressLint("PrivateApi")
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable array, resolves it against the current theme and
            // calls the hidden static ActivityInfo.isTranslucentOrFloating; any exception leaves
            // the result false, so no orientation change happens.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window")
                    .get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
    /**
     * 点击退出按钮后处理.子类可重写
     */
    @OnClick(R.id.iv_back)
    @Optional
    public void onClickBack(View v){
        // Bound by ButterKnife only when the layout contains iv_back.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The UI manager exists only if getUIComponentManager was called; its shown components are
        // hidden before the activity's views go away.
        if (mUIManager != null) {
            mUIManager.hideAndRemoveAll();
        }
        EventBusUtils.endObserve(this);
        // Relies on mUpdateM having been set at the end of onCreate.
        mUpdateM.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void finalize() throws Throwable {
        // Logs when the activity object is finalized, which shows that nothing still holds a
        // destroyed screen.
        Logger.w("BaseActivity", "finalize", getClass().getName() + "  is released now .");
        super.finalize();
    }

    @Override
    protected void onStop() {
        // Image loading pauses while the activity is hidden and resumes in onResume after super,
        // and an open soft keyboard is closed before stopping.
        this.getAppImageComponent().setPauseWork(true);
        if (ScreenUtil.isSoftInputShown(this)) {
            ScreenUtil.hideInput(this);
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause here pairs with the resume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        this.getAppImageComponent().setPauseWork(false);
    }

    @Override
    public SchedulerLifecycleComponent getScheduleComponent() {
        // Created on first use and registered weakly with the owner.
        if (mSchedulerComponent == null) {
            mSchedulerComponent = new SchedulerLifecycleComponent();
            getAppComponentOwner().registerLifeCycleComponentWeakly(mSchedulerComponent);
        }
        return mSchedulerComponent;
    }

    @Override
    public ContextHelper getContextHelper() {
        if (mContextHelper == null) {
            mContextHelper = new ContextHelper(this);
        }
        return mContextHelper;
    }

    @Override
    public void onBackPressed() {
        // Back presses close the most recently shown UI component first, one per press; only when
        // none is shown does the subclass hook get a chance, and the default back handling runs
        // last.
        if (mUIManager != null && mUIManager.hasShown()) {
            mUIManager.hideAndRemoveFILO();
            return;
        }
        if(handledOnBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    protected void performClickBack(){
        // Calls the framework back handling directly, skipping the UI components and
        // handledOnBackPressed.
        super.onBackPressed();
    }
    /**
     * 是否重写了back按钮的事件
     * @return true 已经实现了返回事件。 默认false.
     */
    protected boolean handledOnBackPressed() {
        return false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        final AppImageComponent image = getAppImageComponent();
        // Memory pressure goes to the image component's bitmap pool: trimming by level here, a
        // full clear in onLowMemory.
        image.getBitmapPool(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        final AppImageComponent image = getAppImageComponent();
        image.getBitmapPool(this).clearMemory();
    }

    public ImagePickComponent getImagePickComponent() {
        // One instance for the whole activity; BaseFragment uses it when hosted here.
        return mPickCom;
    }

    public UIComponentManager getUIComponentManager() {
        if (mUIManager == null) {
            // Created on first use and not registered with the owner; onDestroy and onBackPressed
            // act on it only once it exists.
            mUIManager = UIComponentManager.create(this);
        }
        return mUIManager;
    }

    @Override
    public NetworkComponent getNetworkComponent() {
        // Created on first use and registered with the owner so it receives the activity's
        // lifecycle.
        if (mRetrofitRx == null) {
            mRetrofitRx = new RetrofitRxComponent();
            getAppComponentOwner().registerLifeCycleComponent(mRetrofitRx);
        }
        return mRetrofitRx;
    }

    @Override
    public AppComponentOwner2 getAppComponentOwner() {
        return mAppComponentOwner;
    }

    @Override
    public AppImageComponent getAppImageComponent() {
        return getAppComponentOwner().getAppImageComponent();
    }

    @Override
    public AppGuideComponent getAppGuideComponent() {
        return getAppComponentOwner().getAppGuideComponent();
    }

    @Override
    public AppToastComponent getAppToastComponent() {
        return getAppComponentOwner().getAppToastComponent();
    }

    @Override
    public AppLoadingComponent getAppLoadingComponent() {
        return getAppComponentOwner().getAppLoadingComponent();
    }

    @Override
    public LoadingHelper getLoadingHelper() {
        if (mLoadingHelper == null) {
            mLoadingHelper = new LoadingHelper(this);
        }
        return mLoadingHelper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The input component sees every touch first and can consume it, in which case the view
        // hierarchy never receives it.
        if (mInputCom.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mInputCom.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the update manager and then to StartForResultMediator, whatever the
        // request code.
        mUpdateM.onActivityResult(requestCode , resultCode , data);
        StartForResultMediator.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The wrapper sees the result first, then each fragment in this activity's fragment
        // manager gets it too; nested child fragments are not reached from here.
        mHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!Predicates.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void requestSDPermission(Runnable cal) {
        // Asks for external storage write access and hands cal to the permission wrapper.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, cal);
    }

    public void requestPermission(String permission, Runnable cal) {
        requestPermissions(new String[]{permission}, cal);
    }

    public void requestPermissions(String[] permission, Runnable cal) {
        mHelper.requestPermissions(permission, cal);
    }

    @Override
    public void reload(int reqType) {
        // Only shows a toast; subclasses that support reloading override it.
        Toaster.show(this, "Note: reload not impl");
    }

    @Override
    public void handleIntentParameter(@NonNull Context context) {
    }

    @Override
    public AppLoadingComponent.ViewDelegate createErrorDelegate() {
        // The error view delegate is rooted at the window's decor view.
        ViewGroup src = (ViewGroup) getWindow().getDecorView();
        return new AppLoadingComponentImpl.ErrorDelegateImpl(src, false);
    }

    /**
     * 版本检测更新接口
     */
    public void versionUpdate(){
        // Runs the update check, which prompts only for a forced update.
        getVersionInfo();
    }

    protected int getStatusBarColor(){
        // Subclasses override to change the color passed to AppUtils.setStatusBar in onCreate.
        return 0;
    }

    /**
     * create a adapter if need , default return null.
     * @return  a adapter
     */
    @Override
    public RecyclerView.Adapter onCreateAdapter(){
        return null;
    }

    protected AppLoadingComponent onCreateAppLoadingComponent(){
        // Called through the owner's factory; subclasses return their own loading component, and
        // the default supplies none.
        return null;
    }
}
