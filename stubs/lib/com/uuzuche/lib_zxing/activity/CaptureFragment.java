// Stand-in for yipianfengye zxing-library (com.uuzuche.lib_zxing.activity): the QR scanner fragment.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.uuzuche.lib_zxing.QRCodeUtils;
import com.uuzuche.lib_zxing.decoding.InactivityTimer;

/**
 * The scanner screen. It inflates the layout given by {@link CodeUtils#setFragmentArgs}. The
 * camera is a device this stand-in does not drive: frames are handed in as bitmaps through
 * {@link #decode(Bitmap)}.
 */
public class CaptureFragment extends Fragment {

    /** the vibrate setting, set again on every resume; kept because subclasses write it by name */
    private boolean vibrate;
    private InactivityTimer inactivityTimer;
    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inactivityTimer = new InactivityTimer(requireActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        vibrate = true;
        inactivityTimer.onActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        inactivityTimer.shutdown();
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.analyzeCallback = callback;
    }

    /**
     * Reads a QR code from a frame: a hit goes to {@link #handleDecode(Result, Bitmap)}, a miss
     * to the callback's onAnalyzeFailed().
     */
    public void decode(Bitmap bitmap) {
        Result result = QRCodeUtils.decodeQRCode(bitmap);
        if (result != null) {
            handleDecode(result, bitmap);
        } else if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeFailed();
        }
    }

    /**
     * Handles a decoded frame; the app's subclass overrides it, so the stand-in does nothing here.
     */
    public void handleDecode(Result result, Bitmap barcode) {
    }
}
