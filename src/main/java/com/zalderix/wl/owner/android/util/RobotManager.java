package com.zalderix.wl.owner.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalderix.wl.owner.android.PermissionDialogImpl;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.yhao.floatwindow.FloatWindowManager;

/**
 * The customer-service robot: its user id and the floating entry button.
 */
public final class RobotManager {

    /**
     * The logged-in user's phone, or def when nobody is logged in.
     */
    public static String getUid(Context context, String def) {
        UserCenterRes user = DataManager.get().getUserInfo();
        return user != null && user.getPhone() != null ? user.getPhone() : def;
    }

    /**
     * Shows the floating robot button. Without the overlay permission PermissionDialogImpl explains
     * it, and ActivityObserver calls this again when the user comes back from the settings.
     */
    public static void init(Activity activity) {
        FloatWindowManager manager = FloatWindowManager.get();
        manager.setOverlapDialogDelegate(new PermissionDialogImpl());
        ImageView robot = new ImageView(activity.getApplicationContext());
        robot.setImageResource(R.mipmap.ic_launcher);
        robot.setContentDescription("在线客服");
        robot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicApiManager.get().getPublicApi().toOnlineService(v.getContext());
            }
        });
        manager.show(activity, robot);
    }
}
