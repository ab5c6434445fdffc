/*
 * Per-activity helper that records the screen size in pixels at construction and swaps fragments
 * into a container. Tagged fragments are cached, so the same tag always reuses one instance and
 * getFragment can return it later.
 */
package com.zalderix.wl.owner.android.common;

import android.util.DisplayMetrics;
import android.view.Display;

import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalderix.wl.owner.android.BaseActivity;

public final class ContextHelper {

    public final int width;
    public final int height;
    private final BaseActivity activity;
    private final ArrayMap<String, Fragment> mFragmentMap = new ArrayMap<>(3);

    public ContextHelper(BaseActivity activity) {
        this.activity = activity;
        //获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // Read once from the default display into final fields, so these values do not follow
        // later rotation or window changes.
        this.width = dm.widthPixels;
        this.height = dm.heightPixels;
    }

    public void replaceFragment(@IdRes int containerViewId, Class<? extends Fragment> clazz) {
        replaceFragment(null, containerViewId, clazz);
    }

    public void replaceFragment(String tag, @IdRes int containerViewId, Class<? extends Fragment> clazz) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment;
        try {
            if (tag != null) {
                fragment = mFragmentMap.get(tag);
                if (fragment == null) {
                    // newInstance needs an accessible no-argument constructor; failures are
                    // rethrown as an unchecked RuntimeException.
                    fragment = clazz.newInstance();
                    mFragmentMap.put(tag, fragment);
                }
            } else {
                // Untagged fragments are created anew on each call and never cached, so
                // getFragment cannot find them.
                fragment = clazz.newInstance();
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        fm.beginTransaction()
                .replace(containerViewId, fragment, tag)
                .commit();
    }

    public <T extends Fragment> T getFragment(String tag) {
        //noinspection unchecked
        return (T) mFragmentMap.get(tag);
    }
}
