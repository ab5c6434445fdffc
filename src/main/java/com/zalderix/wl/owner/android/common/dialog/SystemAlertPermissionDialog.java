/*
 * A centered dialog at four fifths of the screen width that asks for the floating window
 * permission. Its description has three colored segments. show(activity, callback) stores a
 * callback that receives the activity and whether OK or cancel was pressed. Without a callback, OK
 * opens a vendor permission editor screen. If that screen is not found, OK opens this app's system
 * details settings instead.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.zalderix.wl.owner.android.R;
import com.heaven7.android.common.dialog.BaseAnimator;
import com.heaven7.core.util.StyledText;

public class SystemAlertPermissionDialog extends CommonDialog {

    /**
     * Null when the dialog is shown through the inherited show(activity); OK then opens settings
     * itself.
     */
    private Callback mCallback;
    @BindView(R.id.tv_desc)
    TextView mTv_desc;
    @BindView(R.id.tv_ok)
    TextView mTv_ok;

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sys_alert_permission;
    }

    @Override
    protected BaseAnimator getEnterAnimator() {
        return null;
    }

    @Override
    protected BaseAnimator getExitAnimator() {
        return null;
    }

    @Override
    protected int getWidth(DisplayMetrics dm) {
        // Four fifths of the screen width, e.g. 1080 px gives 864 px.
        return dm.widthPixels * 4 / 5;
    }

    @Override
    public void onBindData(Context context, View view, Bundle bundle) {
        super.onBindData(context, view, bundle);
        mTv_ok.setText("确定");

        int colorSecond = context.getResources().getColor(R.color.colorSecond);
        int colorPrimary = context.getResources().getColor(R.color.color_theme);
        // The middle segment, the settings path, uses the theme color; the text before and after
        // it uses colorSecond.
        StyledText styledText = new StyledText()
                .appendForeground("点击“确定”，直接去开启。\n您也可以通过", colorSecond)
                .appendForeground("“设置->示例应用->权限管理->显示悬浮框->开启/允许”", colorPrimary)
                .appendForeground("操作。", colorSecond);
        mTv_desc.setText(styledText);
    }

    public void show(FragmentActivity activity, Callback callback) {
        // The callback is stored before showing, so it is in place by the time any button can be
        // clicked.
        mCallback = callback;
        show(activity);
    }


    @Override
    public void onClickCancel(View view) {
        // The activity is read before dismissing, because getActivity can return null once the
        // dialog is detached.
        FragmentActivity activity = getActivity();
        super.onClickCancel(view);
        if (mCallback != null) {
            mCallback.onClicked(activity, false);
        }
    }

    @Override
    public void onClickOk(View view) {
        FragmentActivity activity = getActivity();
        dismiss();

        if (mCallback != null) {
            mCallback.onClicked(activity, true);
        } else {
            // With no callback, OK goes straight to the permission screen.
            openAccessibility(activity);
        }
    }

    public void openAccessibility(Context context) {
        try {
            // Tries an explicit vendor permission editor activity, passing this app's package
            // name.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            /*
             *若出现异常，则跳转到应用详情界面
             */
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Fallback: a package: Uri for this app opens its details page in system settings.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * ok is true for OK and false for cancel; the activity is the one read before dismissal.
     */
    public interface Callback {
        /**
         * 点击
         */
        void onClicked(FragmentActivity activity, boolean ok);
    }
}
