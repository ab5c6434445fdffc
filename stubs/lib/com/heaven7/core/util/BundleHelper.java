// Stand-in for heaven7 util-v1 (com.heaven7.core.util): only the members the app calls.
package com.heaven7.core.util;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Chained Bundle builder.
 */
public class BundleHelper {

    private final Bundle mBundle = new Bundle();

    public BundleHelper putString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public BundleHelper putParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
