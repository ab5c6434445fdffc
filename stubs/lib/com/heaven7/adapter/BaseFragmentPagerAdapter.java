// Stand-in for heaven7 adapter (com.heaven7.adapter): a ViewPager adapter of fragments tagged by title.
package com.heaven7.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows one fragment per page. Each fragment is added to the fragment manager with its page
 * title as tag, so {@code findFragmentByTag(title)} finds it, also after a restore. Pages that
 * leave the offscreen range are detached and attached again when they come back.
 */
public class BaseFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFm;
    private final List<FragmentData> mDatas;
    private FragmentTransaction mTransaction;
    private Fragment mPrimary;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<FragmentData> datas) {
        this.mFm = fm;
        this.mDatas = datas;
    }

    public List<FragmentData> getFragmentDatas() {
        return mDatas;
    }

    /**
     * Returns the fragment of the page, or null if it was not created yet.
     */
    public Fragment getFragment(int position) {
        return mFm.findFragmentByTag(mDatas.get(position).title);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position).title;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mTransaction == null) {
            mTransaction = mFm.beginTransaction();
        }
        FragmentData data = mDatas.get(position);
        Fragment fragment = mFm.findFragmentByTag(data.title);
        if (fragment != null) {
            mTransaction.attach(fragment);
        } else {
            fragment = mFm.getFragmentFactory().instantiate(data.fragmentClass.getClassLoader(),
                    data.fragmentClass.getName());
            fragment.setArguments(data.args);
            mTransaction.add(container.getId(), fragment, data.title);
        }
        if (fragment != mPrimary) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mTransaction == null) {
            mTransaction = mFm.beginTransaction();
        }
        mTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mPrimary) {
            if (mPrimary != null) {
                mPrimary.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            mPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mTransaction != null) {
            mTransaction.commitNowAllowingStateLoss();
            mTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * One page: its title (also the fragment tag), the fragment class and its arguments.
     */
    public static class FragmentData {
        public final String title;
        public final Class<? extends Fragment> fragmentClass;
        public final Bundle args;

        public FragmentData(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }
}
