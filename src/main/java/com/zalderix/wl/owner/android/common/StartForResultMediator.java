package com.zalderix.wl.owner.android.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Mediator for activity results. BaseActivity forwards every result here; no screen registers a
 * result callback today, so there is nothing to route.
 */
public final class StartForResultMediator {

    private StartForResultMediator() {
    }

    /**
     * Called by BaseActivity for every result.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // no registered callbacks.
    }
}
