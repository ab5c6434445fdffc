// Stand-in for heaven7 adapter (com.heaven7.adapter.util): the view helper of an adapter row.
package com.heaven7.adapter.util;

import android.view.View;

import com.heaven7.core.util.ViewHelper;

/**
 * The ViewHelper handed to row binding; it works on the row's root view.
 */
public class ViewHelper2 extends ViewHelper {

    public ViewHelper2(View root) {
        super(root);
    }
}
