// Stand-in for heaven7 common dialog: the show/dismiss contract of a dialog manager.
package com.heaven7.android.common.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows and dismisses a dialog.
 */
public interface DialogManagerDelegate {

    void show(FragmentActivity activity);

    void show(FragmentActivity activity, Bundle args);

    void show(FragmentActivity activity, FragmentManager fm, Bundle args);

    void dismiss();
}
