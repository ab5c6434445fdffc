/*
 * Base for the app's fragments, mirroring BaseActivity: each attach builds a fresh
 * AppComponentOwner2, and the view is inflated from getLayoutId, bound, then passed through
 * handleIntentParameter and onInitialize. The image picker, loading helper and UI component
 * manager come from the host activity when it is an AppContext and are created locally only
 * otherwise. The mDestroyed flag tracks onDestroy and lets a reattached instance rebuild its
 * network and scheduler components. Owner-backed getters work only between onAttach and onDetach.
 */
package com.zalderix.wl.owner.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalderix.wl.owner.android.common.ContextHelper;
import com.zalderix.wl.owner.android.common.IFragment;
import com.zalderix.wl.owner.android.common.LoadingHelper;
import com.zalderix.wl.owner.android.common.RetrofitRxComponent;
import com.zalderix.wl.owner.android.common.SchedulerLifecycleComponent;
import com.zalderix.wl.owner.android.common.SimpleAppComponentFactory;
import com.zalderix.wl.owner.android.common.component.UIComponentManager;
import com.zalderix.wl.owner.android.common.error.TopPageManager;
import com.zalderix.wl.owner.android.common.event.EventBusUtils;
import com.zalderix.wl.owner.android.impl.AppLoadingComponentImpl;
import com.zalderix.wl.owner.android.impl.SimpleImagePickComponent;
import com.zalderix.wl.owner.lib_common.util.SystemConfig;
import com.heaven7.android.component.AppComponentOwner2;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.NetworkComponent;
import com.heaven7.android.component.toast.AppToastComponent;
import com.heaven7.core.util.Toaster;

public abstract class BaseFragment extends Fragment implements IFragment, AppContext {

    private RetrofitRxComponent mRetrofitRx;
    private SchedulerLifecycleComponent mSchedulerCom;
    private ImagePickComponent mPickCom;
    private TopPageManager mTopPageManager;
    private UIComponentManager mUIM;
    private LoadingHelper mLoadingHelper;
    private ContextHelper mContextHelper;
    private AppComponentOwner2 mAppComponentOwner;
    private boolean mDestroyed;

    @Override
    public TopPageManager getTopPageManager() {
        // Null until the first onAttach; the same manager is kept across later attaches.
        return mTopPageManager;
    }

    @Override
    public void reload(int reqType) {
        Toaster.show(getContext(), "Note: reload not impl");
    }

    @Override
    public AppLoadingComponent.ViewDelegate createErrorDelegate() {
        // requireActivity throws when the fragment has no host.
        ViewGroup src = (ViewGroup) requireActivity().getWindow().getDecorView();
        return new AppLoadingComponentImpl.ErrorDelegateImpl(src, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new owner is built on every attach and dropped in onDetach. The top page manager is
        // created only once per instance and registered with each owner. An instance attached
        // again after onDestroy is live again, and its network and scheduler components, destroyed
        // with the old owner, are built anew. The event bus observe starts on each attach but ends
        // only in onDestroy.
        if (mDestroyed) {
            mDestroyed = false;
            mRetrofitRx = null;
            mSchedulerCom = null;
        }
        mAppComponentOwner = new AppComponentOwner2(this, new SimpleAppComponentFactory() {
            @Override
            protected int getLayoutId() {
                return BaseFragment.this.getLayoutId();
            }
        });
        if (mTopPageManager == null) {
            mTopPageManager = new TopPageManager(context, this);
        }
        mAppComponentOwner.registerLifeCycleComponent(mTopPageManager);
        EventBusUtils.startObserve(this);
    }

    @Override
    public ImagePickComponent getImagePickComponent() {
        //use activity if contains activity.
        final FragmentActivity activity = getActivity();
        if (activity instanceof AppContext) {
            // Sharing the host's picker keeps one per activity; the local one serves only hosts
            // that are not an AppContext.
            return ((AppContext) activity).getImagePickComponent();
        }
        if (mPickCom == null) {
            mPickCom = new SimpleImagePickComponent();
        }
        return mPickCom;
    }

    @Override
    public void onDestroy() {
        // Set first, so isDestroyed is true while cleanup runs; onAttach clears it again if the
        // instance is reused.
        mDestroyed = true;
        if (mUIM != null) {
            // mUIM is created only for hosts that are not an AppContext, so this hides only
            // components the fragment itself created, not the host's shared ones.
            mUIM.hideAndRemoveAll();
        }
        EventBusUtils.endObserve(this);
        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public LoadingHelper getLoadingHelper() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof AppContext) {
            return ((AppContext) activity).getLoadingHelper();
        }
        if (mLoadingHelper == null) {
            mLoadingHelper = new LoadingHelper(this);
        }
        return mLoadingHelper;
    }

    @Override
    public UIComponentManager getUIComponentManager() {
        final FragmentActivity activity = getActivity();
        // Returns null when not attached, so callers must check the result.
        if (activity == null) {
            return null;
        }
        if (activity instanceof AppContext) {
            return ((AppContext) activity).getUIComponentManager();
        }
        if (mUIM == null) {
            mUIM = UIComponentManager.create(activity);
        }
        return mUIM;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detach getAppComponentOwner returns null, so the owner-backed getters cannot be
        // used until the next attach.
        mAppComponentOwner = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before handleIntentParameter and onInitialize run, so both can use them.
        ButterKnife.bind(this, view);
        handleIntentParameter(getContext());
        onInitialize(getContext(), savedInstanceState);
    }

    @Override
    public NetworkComponent getNetworkComponent() {
        if (mRetrofitRx == null) {
            mRetrofitRx = new RetrofitRxComponent();
            // Registered with the current owner; onAttach drops the field after a destroy so the
            // next owner gets a new one.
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
        return mAppComponentOwner.getAppImageComponent();
    }

    @Override
    public AppGuideComponent getAppGuideComponent() {
        return mAppComponentOwner.getAppGuideComponent();
    }

    @Override
    public AppToastComponent getAppToastComponent() {
        return mAppComponentOwner.getAppToastComponent();
    }

    @Override
    public AppLoadingComponent getAppLoadingComponent() {
        // Fragments supply no loading component of their own.
        return null;
    }

    @Override
    public SchedulerLifecycleComponent getScheduleComponent() {
        if (mSchedulerCom == null) {
            mSchedulerCom = new SchedulerLifecycleComponent();
            getAppComponentOwner().registerLifeCycleComponentWeakly(mSchedulerCom);
        }
        return mSchedulerCom;
    }

    @Override
    public ContextHelper getContextHelper() {
        if (mContextHelper == null) {
            // The cast requires the host to be a BaseActivity; the helper stays bound to the host
            // it was first created with.
            mContextHelper = new ContextHelper((BaseActivity) getActivity());
        }
        return mContextHelper;
    }

    @Override
    public void handleIntentParameter(Context context) {
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        return null;
    }

    @Override
    public void refresh(Object context) {

    }

    @Override
    public void refresh() {

    }


    public void fixActionbarExtraHeight(View v) {
        int height = SystemConfig.getSystemUIHeight(getContext());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Unlike the activity's fixActionbarHeight, the margin is always the full system UI
        // height; the layout params must be MarginLayoutParams.
        lp.topMargin = height;
        v.requestLayout();
    }

}
