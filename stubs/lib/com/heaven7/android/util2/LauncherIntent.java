// Stand-in for heaven7 android util2 (com.heaven7.android.util2): only the members the app calls.
package com.heaven7.android.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * An Intent that remembers where it is started from: a Context or a Fragment.
 */
public class LauncherIntent extends Intent {

    private Context mContext;
    private Fragment mFragment;

    private LauncherIntent() {
    }

    /**
     * Starts the target from the fragment when set from one, otherwise from the context.
     */
    public void startActivity() {
        if (mFragment != null) {
            mFragment.startActivity(this);
        } else {
            if (!(mContext instanceof Activity)) {
                addFlags(FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(this);
        }
    }

    /**
     * Builds a LauncherIntent.
     */
    public static class Builder {

        private final LauncherIntent mIntent = new LauncherIntent();

        public Builder setClass(Context context, Class<?> clazz) {
            mIntent.mContext = context;
            mIntent.mFragment = null;
            mIntent.setClass(context, clazz);
            return this;
        }

        public Builder setClass(Fragment fragment, Class<?> clazz) {
            mIntent.mFragment = fragment;
            mIntent.mContext = fragment.requireContext();
            mIntent.setClass(mIntent.mContext, clazz);
            return this;
        }

        public Builder putExtra(String key, String value) {
            mIntent.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, boolean value) {
            mIntent.putExtra(key, value);
            return this;
        }

        public LauncherIntent build() {
            return mIntent;
        }
    }
}
