// Stand-in for heaven7 third-sdk (WeChat wrapper, com.heaven7.android.third.sdk.weixin): no WeChat SDK
// underneath; a share is handed to the WeChat package as an ACTION_SEND intent.
package com.heaven7.android.third.sdk.weixin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.heaven7.android.third.sdk.Config;
import com.heaven7.android.third.sdk.bean.WechatLoginData;

import java.util.Map;

/**
 * Shares web pages and images to WeChat chats or timeline.
 */
public final class WeiXinHelper {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** intent extras of the stand-in share besides EXTRA_SUBJECT (title) and EXTRA_TEXT (url or desc) */
    public static final String EXTRA_TIMELINE = "wx_timeline";
    public static final String EXTRA_THUMB = "wx_thumb";
    public static final String EXTRA_IMAGE_PATH = "wx_image_path";

    private static IImageParser sImageParser;

    private final Context mContext;

    private WeiXinHelper(Context context) {
        this.mContext = context;
    }

    /**
     * A helper that starts shares from context; the parser is shared by all.
     */
    public static WeiXinHelper get(Context context) {
        return new WeiXinHelper(context);
    }

    public WeiXinHelper setImageParser(IImageParser parser) {
        sImageParser = parser;
        return this;
    }

    public WeiXinHelper setNetworkApi(INetworkApi api) {
        return this;
    }

    /**
     * Shares a web page with icon as thumbnail, to the timeline or to a chat.
     */
    public void shareWebUrlWithIcon(Bitmap icon, String url, String title, String desc, boolean toTimeline,
                                    IWXShareCallback callback) {
        Intent intent = newShareIntent("text/plain", title, url + "\n" + desc, toTimeline);
        intent.putExtra(EXTRA_THUMB, Bitmap.createScaledBitmap(icon, Config.THUMB_SIZE, Config.THUMB_SIZE, true));
        send(intent, callback);
    }

    /**
     * Shares the image file at path; the thumbnail is decoded with the app's image parser.
     */
    public void shareImageByPath(String path, String title, String desc, boolean toTimeline,
                                 IWXShareCallback callback) {
        Intent intent = newShareIntent("image/*", title, desc, toTimeline);
        intent.putExtra(EXTRA_IMAGE_PATH, path);
        intent.putExtra(EXTRA_THUMB, sImageParser.parseToBitmap(path, Config.THUMB_SIZE, Config.THUMB_SIZE));
        send(intent, callback);
    }

    private Intent newShareIntent(String type, String title, String text, boolean toTimeline) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType(type)
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(EXTRA_TIMELINE, toTimeline);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void send(Intent intent, IWXShareCallback callback) {
        try {
            mContext.startActivity(intent);
            callback.onShareSuccess();
        } catch (ActivityNotFoundException e) {
            callback.onShareFailed(e.getMessage());
        }
    }

    /**
     * Decodes an image file to a bitmap of at most width x height.
     */
    public interface IImageParser {
        Bitmap parseToBitmap(String path, int width, int height);
    }

    /**
     * Posts the WeChat login parameters to the app's backend.
     */
    public interface INetworkApi {
        void post(String url, Map<String, String> params, ILoginCallback callback);
    }

    /**
     * Outcome of a WeChat login through the app's backend.
     */
    public interface ILoginCallback {

        void onLoginSuccess(WechatLoginData data);

        void onLoginFailed(int code, Throwable e);
    }
}
