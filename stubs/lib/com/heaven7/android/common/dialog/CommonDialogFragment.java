// Stand-in for heaven7 common dialog: a DialogFragment showing a layout, set up by a callback.
package com.heaven7.android.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A dialog fragment that shows a layout; the {@link Callback} binds it and sets the window.
 */
public class CommonDialogFragment extends DialogFragment {

    private int mLayoutId;
    private Callback mCallback;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Shows the dialog in the activity. */
    public void show(FragmentActivity activity, String tag) {
        showIn(activity.getSupportFragmentManager(), tag);
    }

    /**
     * Adds this fragment at once, or on the next frame when the manager is executing a
     * transaction now.
     */
    /* package */ void showIn(FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction().add(this, tag);
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (isAdded()) {
                throw e;
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(mLayoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCallback.onBindData(requireContext(), view, getArguments());
        BaseAnimator enter = mCallback.getEnterAnimator();
        if (enter != null) {
            enter.start(view, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            window.setLayout(mCallback.getWidth(dm), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(mCallback.getGravity());
            mCallback.onSetDialog(dialog);
        }
    }

    /**
     * Sets up the dialog of a {@link CommonDialogFragment}.
     */
    public static abstract class Callback {

        /** Called when the fragment is built with this callback. */
        protected void onAttach(CommonDialogFragment fragment) {
        }

        /** Binds the inflated layout. */
        protected void onBindData(Context context, View contentView, Bundle args) {
        }

        /** Called when the dialog shows, to set its flags. */
        protected void onSetDialog(Dialog dialog) {
        }

        /** The window width; wrap content by default. */
        protected int getWidth(DisplayMetrics dm) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        protected int getGravity() {
            return Gravity.CENTER;
        }

        /** Animates the content view when it shows; none by default. */
        protected BaseAnimator getEnterAnimator() {
            return null;
        }
    }

    public static class Builder {
        private int layoutId;
        private Callback callback;

        public Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public CommonDialogFragment build() {
            CommonDialogFragment f = new CommonDialogFragment();
            f.mLayoutId = layoutId;
            f.mCallback = callback;
            callback.onAttach(f);
            return f;
        }
    }
}
