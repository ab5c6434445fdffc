// Stand-in for android-app-components (heaven7): owns the components of an activity or fragment.
package com.heaven7.android.component;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.guide.AppGuideComponent;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.lifecycle.ILifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.toast.AppToastComponent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns the components of an activity or a fragment: creates them lazily through the factory and
 * delivers the owner's lifecycle events ({@link LifeCycleComponent} ON_*) to the registered
 * lifecycle components. On destroy the components are dropped.
 */
public final class AppComponentOwner2 implements LifecycleEventObserver {

    private final LifecycleOwner mOwner;
    private final AppComponentFactory mFactory;
    private final List<ILifeCycleComponent> mComponents = new ArrayList<>();
    private final List<WeakReference<ILifeCycleComponent>> mWeakComponents = new ArrayList<>();

    private AppImageComponent mImage;
    private AppLoadingComponent mLoading;
    private AppGuideComponent mGuide;
    private AppToastComponent mToast;

    public AppComponentOwner2(FragmentActivity activity, AppComponentFactory factory) {
        this((LifecycleOwner) activity, factory);
    }

    public AppComponentOwner2(Fragment fragment, AppComponentFactory factory) {
        this((LifecycleOwner) fragment, factory);
    }

    private AppComponentOwner2(LifecycleOwner owner, AppComponentFactory factory) {
        this.mOwner = owner;
        this.mFactory = factory;
        owner.getLifecycle().addObserver(this);
    }

    /** The activity, or the fragment's activity (null while detached). */
    @SuppressWarnings("unchecked")
    public <T extends FragmentActivity> T getActivity() {
        return (T) (mOwner instanceof Fragment ? ((Fragment) mOwner).getActivity() : mOwner);
    }

    /** Keeps the component until the owner is destroyed. */
    public void registerLifeCycleComponent(ILifeCycleComponent component) {
        mComponents.add(component);
    }

    /** Keeps the component only as long as someone else references it. */
    public void registerLifeCycleComponentWeakly(ILifeCycleComponent component) {
        mWeakComponents.add(new WeakReference<>(component));
    }

    public AppImageComponent getAppImageComponent() {
        if (mImage == null) {
            mImage = register(mFactory.onCreateAppImageComponent(getActivity()));
        }
        return mImage;
    }

    /** May be null when the factory creates none. */
    public AppLoadingComponent getAppLoadingComponent() {
        if (mLoading == null) {
            mLoading = register(mFactory.onCreateAppLoadingComponent(getActivity()));
        }
        return mLoading;
    }

    public AppGuideComponent getAppGuideComponent() {
        if (mGuide == null) {
            mGuide = register(mFactory.onCreateAppGuideComponent(getActivity()));
        }
        return mGuide;
    }

    public AppToastComponent getAppToastComponent() {
        if (mToast == null) {
            mToast = register(mFactory.onCreateAppToastComponent(getActivity()));
        }
        return mToast;
    }

    /** Registers a created component that is a lifecycle component. */
    private <T> T register(T component) {
        if (component instanceof ILifeCycleComponent) {
            registerLifeCycleComponent((ILifeCycleComponent) component);
        }
        return component;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        final int e = toInt(event);
        if (e == 0) {
            return;
        }
        final Context context = getActivity();
        List<ILifeCycleComponent> list = new ArrayList<>(mComponents);
        for (WeakReference<ILifeCycleComponent> ref : mWeakComponents) {
            if (ref.get() != null) {
                list.add(ref.get());
            }
        }
        for (ILifeCycleComponent c : list) {
            if (c instanceof LifeCycleComponent2) {
                ((LifeCycleComponent2) c).onLifeCycle(source, e);
            } else if (c instanceof LifeCycleComponent) {
                ((LifeCycleComponent) c).onLifeCycle(context, e);
            }
        }
        if (e == LifeCycleComponent.ON_DESTROY) {
            mComponents.clear();
            mWeakComponents.clear();
            source.getLifecycle().removeObserver(this);
        }
    }

    private static int toInt(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                return LifeCycleComponent.ON_CREATE;
            case ON_START:
                return LifeCycleComponent.ON_START;
            case ON_RESUME:
                return LifeCycleComponent.ON_RESUME;
            case ON_PAUSE:
                return LifeCycleComponent.ON_PAUSE;
            case ON_STOP:
                return LifeCycleComponent.ON_STOP;
            case ON_DESTROY:
                return LifeCycleComponent.ON_DESTROY;
            default:
                return 0;
        }
    }
}
