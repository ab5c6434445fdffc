/*
 * Extends the library capture fragment so that decode results reach a callback held in this
 * subclass, private parent state is reached through reflection, and the action bar from the
 * inflated layout is exposed. The callback is stored when setAnalyzeCallback is called, which also
 * passes it to the parent. getActionbar returns null until onCreateView has run.
 */
package com.zalderix.wl.owner.android.common.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.google.zxing.Result;
import com.heaven7.java.base.util.ReflectUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.decoding.InactivityTimer;

public class CaptureFragment2 extends CaptureFragment {

    private Actionbar actionbar;
    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public void onResume() {
        // The parent resumes first, and then the vibrate field is forced to false on each resume.
        super.onResume();
        //let disable vibrate.
        ReflectUtils.setVirtualFieldValue("vibrate", false, this);
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        //reset the parent's inactivity timer, which is private.
        InactivityTimer inactivityTimer = (InactivityTimer) ReflectUtils.getVirtualFieldValue(this, "inactivityTimer");
        // This runs on every decode, so the timer is refreshed whether or not any text was found.
        inactivityTimer.onActivity();

        // A null result and empty text both lead to onAnalyzeFailed; only non-empty text reaches
        // onAnalyzeSuccess, together with the barcode bitmap.
        if(rawResult != null && !TextUtils.isEmpty(rawResult.getText())){
            if(analyzeCallback != null){
                analyzeCallback.onAnalyzeSuccess(barcode, rawResult.getText());
            }
        }else{
            if(analyzeCallback != null){
                analyzeCallback.onAnalyzeFailed();
            }
        }
    }

    @Override
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        super.setAnalyzeCallback(callback);
        // handleDecode, overridden here, reads this copy of the callback.
        this.analyzeCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view is looked up in the layout set through the fragment arguments; it stays null if
        // that layout has no view with this id.
        this.actionbar = view.findViewById(R.id.action_bar);
        return view;
    }

    public Actionbar getActionbar() {
        return actionbar;
    }
}
