/*
 * Implements the shared PublicApi routing interface by starting the app's activities, mostly
 * through ActivityUtils.toActivity. Extras come from each target activity's own createBundle.
 * Logout goes through toLogin, which removes the push alias when a user is logged in. It then
 * clears the token, user info and common data in both LocalDataRespository and DataManager and
 * opens the login screen. The online service entry opens the Sobot chat instead of an app
 * activity.
 */
package com.zalderix.wl.owner.android.impl;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zalderix.wl.owner.android.MainActivity;
import com.zalderix.wl.owner.android.business.address.AddressManagerActivity;
import com.zalderix.wl.owner.android.business.address.ModifyAddressActivity;
import com.zalderix.wl.owner.android.business.goods.PublishGoodsActivity;
import com.zalderix.wl.owner.android.business.goods.StatisticsActivity;
import com.zalderix.wl.owner.android.business.mine.FeedbackActivity;
import com.zalderix.wl.owner.android.business.mine.ModifyPwdActivity;
import com.zalderix.wl.owner.android.business.mine.SettingActivity;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.data.LocalDataRespository;
import com.zalderix.wl.owner.android.home.ProtocolActivity;
import com.zalderix.wl.owner.android.home.QuoteOfferActivity;
import com.zalderix.wl.owner.android.hybrid.WebViewActivityActivity;
import com.zalderix.wl.owner.android.util.ActivityUtils;
import com.zalderix.wl.owner.android.util.RobotManager;
import com.zalderix.wl.owner.lib_common.PublicApi;
import com.sobot.chat.SobotApi;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 公共页面路由接口
 */
public class PublicApiImpl implements PublicApi {

    /**
     * The context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    @Override
    public void exitApp(Context context) {
        ((Activity) context).finish();
    }

    @Override
    public void toLogin(Context context, Object param) {
        // This check runs before user info is cleared below, so it sees the logged-in state; the
        // alias removal result is ignored by the empty callback.
        if (DataManager.get().getUserInfo() != null) {
            PushAgent.getInstance(context).deleteAlias(DataManager.get().getDeviceToken(), "logistics_shipper", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {

                }
            });
        }
        // Both the LocalDataRespository copies and the in-memory DataManager copies are nulled, so
        // neither source still holds the old session.
        LocalDataRespository.setToken(null);
        LocalDataRespository.setUserInfo(null);
        LocalDataRespository.setCommon(null);
        DataManager.get().setTokenRes(null);
        DataManager.get().setUserInfo(null);
        DataManager.get().setCommonRes(null);
        // Navigation comes last, so the login screen opens only after all session data has been
        // cleared.
        ActivityUtils.toLogin(context);
    }

    @Override
    public void loginOut(Context context) {
        // Logout is the same path as toLogin; the param argument is not read by toLogin anyway.
        toLogin(context, null);
    }

    @Override
    public void toMain(Context context) {
        ActivityUtils.toActivity(context, MainActivity.class);
    }

    @Override
    public void toModifyPwd(Context context) {
        ActivityUtils.toActivity(context, ModifyPwdActivity.class);
    }

    @Override
    public void toSettings(Context context) {
        ActivityUtils.toActivity(context, SettingActivity.class);
    }

    @Override
    public void toPublishGoods(Context context) {
        ActivityUtils.toActivity(context, PublishGoodsActivity.class);
    }

    @Override
    public void toAddressList(Context context, int addressType, int requestCode) {
        // The request code is handed on to ActivityUtils so the caller can match the address
        // screen's result to this request.
        ActivityUtils.toActivity(context, AddressManagerActivity.class, AddressManagerActivity.createBundle(addressType), requestCode);
    }

    @Override
    public void toNewAddress(Context context, int addressType, int requestCode) {
        ActivityUtils.toActivity(context, ModifyAddressActivity.class, ModifyAddressActivity.createBundle(addressType), requestCode);
    }

    @Override
    public void toUpdateAddress(Context context, Object address, int requestCode) {
        // The same ModifyAddressActivity serves both creating and editing. The createBundle
        // overload taking an address object selects editing, while toNewAddress passes only the
        // address type.
        ActivityUtils.toActivity(context, ModifyAddressActivity.class, ModifyAddressActivity.createBundle(address), requestCode);
    }

    @Override
    public void toCopyGoodSource(FragmentActivity context, String goodSourceId) {
        // Copy and modify both open PublishGoodsActivity, and the GOODS_COPY or GOODS_MODIFY flag
        // in the bundle picks the mode. Modify also carries the current status.
        ActivityUtils.toActivity(context, PublishGoodsActivity.class, PublishGoodsActivity.createBundle(goodSourceId, PublishGoodsActivity.GOODS_COPY));
    }

    @Override
    public void toH5(Context context, String url) {
        // The URL travels under WebViewActivityActivity's KEY_URL, which that activity reads back
        // in onInitialize.
        ActivityUtils.toActivity(context, WebViewActivityActivity.class, WebViewActivityActivity.createBundle(url));
    }

    @Override
    public void toModifyGoodSource(FragmentActivity context, String goodSourceId, String status) {
        ActivityUtils.toActivity(context, PublishGoodsActivity.class, PublishGoodsActivity.createBundle(goodSourceId, status, PublishGoodsActivity.GOODS_MODIFY));
    }

    @Override
    public void toFeedback(Context context) {
        ActivityUtils.toActivity(context, FeedbackActivity.class);
    }

    @Override
    public void toProtocol(Context context, String id, String title, String content) {
        ActivityUtils.toActivity(context, ProtocolActivity.class, ProtocolActivity.createBundle(id, title, content));
    }

    @Override
    public void toStatistics(Context context, String goodId) {
        ActivityUtils.toActivity(context, StatisticsActivity.class, StatisticsActivity.createBundle(goodId));
    }

    @Override
    public void toOnlineService(Context context) {
        SobotApi.startSobotChat(context, RobotManager.getUid(context, null));
    }

    @Override
    public void toQuote(Context context) {
        ActivityUtils.toActivity(context, QuoteOfferActivity.class);
    }

}
