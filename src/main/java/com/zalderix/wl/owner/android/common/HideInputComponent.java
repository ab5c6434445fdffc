/*
 * Hides the soft keyboard when its activity is destroyed and when the user touches outside the
 * focused EditText. The activity forwards its dispatchTouchEvent and onTouchEvent calls here. An
 * optional InputProcessor is consulted on those touches; in dispatchTouchEvent it can keep the
 * keyboard open by returning true.
 */
package com.zalderix.wl.owner.android.common;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;

/**
 * 隐藏输入法
 */
public final class HideInputComponent implements LifeCycleComponent, LifeCycleComponent2 {

    private final Activity mActivity;
    private InputProcessor mInput;

    public HideInputComponent(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onLifeCycle(Context activity, int eventType) {
        // Both lifecycle overloads react only to ON_DESTROY.
        if (eventType == LifeCycleComponent.ON_DESTROY) {
            hideSoftInput();
        }
    }

    @Override
    public void onLifeCycle(LifecycleOwner lifecycleOwner, int eventType) {
        if (eventType == LifeCycleComponent.ON_DESTROY) {
            hideSoftInput();
        }
    }

    private boolean hideSoftInput() {
        if (mActivity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (mActivity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Unlike dispatchTouchEvent, this method hides the keyboard before asking the
            // processor, so the processor can only change the return value.
            boolean result = imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
            if (mInput != null && mInput.onTouchEvent(event)) {
                return true;
            }
            return result;
        }
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a gesture hides the keyboard at most once. The method
        // returns false unless the processor consumed the touch, which lets dispatch continue.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = mActivity.getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                if (mInput != null && mInput.onTouchEvent(ev)) {
                    return true;
                }
                hideKeyboard(v.getWindowToken());
            }
        }
        return false;
    }

    /**
     * 是否需要隐藏键盘
     *
     * @param v     焦点控件
     * @param event 点击事件
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: an EditText at window position (100, 200), 300 wide and 80 high, spans x
            // 100..400 and y 200..280. A touch at (50, 240) is outside and hides the keyboard,
            // while one at (150, 240) is inside and keeps it. The strict comparisons treat a touch
            // exactly on an edge as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves in place a keyboard that the user opened explicitly.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setInputProcessor(InputProcessor input) {
        this.mInput = input;
    }

    public interface InputProcessor {
        boolean onTouchEvent(MotionEvent ev);
    }
}
