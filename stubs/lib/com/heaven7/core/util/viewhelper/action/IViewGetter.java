// Stand-in for heaven7 util-v1 (com.heaven7.core.util.viewhelper.action): only the members the app calls.
package com.heaven7.core.util.viewhelper.action;

import android.view.View;

import com.heaven7.core.util.ViewHelper;

/**
 * Receives a view found by a ViewHelper.
 */
public interface IViewGetter<V extends View> {
    void onGotView(V view, ViewHelper helper);
}
