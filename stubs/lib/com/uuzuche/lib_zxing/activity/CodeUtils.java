// Stand-in for yipianfengye zxing-library (com.uuzuche.lib_zxing.activity): scanner set-up and callback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Set-up of the scanner fragment.
 */
public final class CodeUtils {

    /** argument key of the scanner fragment's layout id */
    public static final String LAYOUT_ID = "layout_id";

    private CodeUtils() {
    }

    /**
     * Gives the scanner fragment the layout it inflates.
     */
    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(bundle);
    }

    /**
     * Receives the scan result.
     */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
