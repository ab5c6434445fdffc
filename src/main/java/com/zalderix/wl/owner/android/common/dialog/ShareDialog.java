/*
 * A bottom-anchored dialog as wide as the screen, whose subclasses fill three text views through
 * setData and give the QR content through getQRCodeUrl. After binding, a delayed task draws
 * mVg_share_img into a bitmap. It saves that bitmap as a JPEG in the app's external pictures
 * directory, writes a copy through MediaStore, requests a media scan, and passes the file path to
 * Callback.onImageSaved. The share and cancel buttons dismiss the dialog; the two share buttons
 * then forward to the Callback.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.lib_common.util.BitmapUtils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.heaven7.android.common.dialog.BaseAnimator;
import com.heaven7.core.util.DimenUtil;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.Toaster;
import com.heaven7.java.base.util.FileUtils;
import com.uuzuche.lib_zxing.QRCodeUtils;

import java.io.File;
import java.io.OutputStream;

public abstract class ShareDialog extends CommonDialog {

    private static final String TAG = "ShareDialog";
    @BindView(R.id.vg_share_img)
    ViewGroup mVg_share_img;
    @BindView(R.id.tv_name)
    TextView mTv_name;
    @BindView(R.id.tv_start_addr)
    TextView mTv_start_addr;
    @BindView(R.id.tv_end_addr)
    TextView mTv_end_addr;
    @BindView(R.id.iv_qr_code)
    ImageView mIv_qrcode;
    /**
     * The delayed task and both share handlers call this without a null check, so it must be
     * non-null.
     */
    private final Callback callback;

    public ShareDialog(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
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
        return dm.widthPixels;
    }

    @Override
    public void onBindData(final Context context, View view, Bundle bundle) {
        super.onBindData(context, view, bundle);

        // The subclass fills the texts before the snapshot is taken, so they appear in the saved
        // image.
        setData(mTv_name, mTv_start_addr, mTv_end_addr);
        // 80 dp in pixels, used for both sides of a square code; at density 3.0 this is 240 px.
        int size = DimenUtil.dip2px(context, 80);
        Bitmap qrBitmap = QRCodeUtils.createQRCodeBitmap(getQRCodeUrl(), size, size, ErrorCorrectionLevel.L, 0,
                Color.BLACK, Color.WHITE, null, 1, null);
        // On failure a toast is shown and the method returns before posting the save task, so
        // onImageSaved is never called.
        if (qrBitmap == null) {
            Toaster.show(context, context.getResources().getString(R.string.gen_qrcode_failed));
            return;
        }
        mIv_qrcode.setImageBitmap(qrBitmap);

        // The 30 ms post runs the snapshot after binding returns, so it reads the group's laid-out
        // size; Bitmap.createBitmap throws if the width or height is zero.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may be detached within those 30 ms; then nothing is saved and the
                // callback is not called.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                //将view生成图片
                Bitmap bitmap = Bitmap.createBitmap(mVg_share_img.getWidth(), mVg_share_img.getHeight(), Bitmap.Config
                        .ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Drawing the group renders its children, including the QR image set above, into
                // the bitmap.
                mVg_share_img.draw(canvas);

                // The default base name is the current time in milliseconds, so each run writes a
                // new file.
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        getGenerateFilename() + ".jpg");
                // This app-private copy is the file whose path goes to the callback.
                BitmapUtils.saveBitmap(bitmap, file);
                String path = file.getAbsolutePath();
                try {
                    //获取ContentResolver
                    ContentResolver localContentResolver = activity.getContentResolver();
                    //ContentValues
                    ContentValues localContentValues = new ContentValues();
                    // type
                    localContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    //路径
                    // (no DATA path: an app targeting API 29+ may not set it; the bytes go through the row's Uri)
                    //width
                    localContentValues.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
                    //height
                    localContentValues.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
                    //display_name
                    localContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, FileUtils.getFileName(path));

                    // The size is that of the private file, not of the JPEG written through the
                    // MediaStore stream below.
                    localContentValues.put(MediaStore.Images.Media.SIZE, file.length());
                    //插入
                    OutputStream out = localContentResolver.openOutputStream(localContentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    Logger.e(TAG, "onBindData", "save bitmap ok. path = " + path);

                } catch (Exception e) {
                    // Any failure in the MediaStore step is only printed; the scan broadcast and
                    // onImageSaved still run.
                    e.printStackTrace();
                }
                //更新图库
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                // The callback receives the absolute path of the private file, not the MediaStore
                // Uri.
                callback.onImageSaved(path);

            }
        }, 30);


    }

    /**
     * Subclasses may override this to choose the saved file's base name; ".jpg" is appended by the
     * caller.
     */
    protected String getGenerateFilename() {
        return System.currentTimeMillis() + "";
    }

    /**
     * Each share button dismisses the dialog first, then notifies the callback.
     */
    @OnClick(R.id.tv_weixin)
    public void onClickWeixin(View view) {
        dismiss();
        callback.onShareWeixin();
    }

    @OnClick(R.id.tv_weixin_circle)
    public void onClickWeixinCircle(View view) {
        dismiss();
        callback.onShareWeixinCircle();
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View view) {
        dismiss();
    }

    /**
     * The text encoded into the QR bitmap that is shown in the dialog and in the saved image.
     */
    protected abstract String getQRCodeUrl();

    /**
     * By default this does nothing, so the three views keep their layout text.
     */
    protected void setData(TextView tvName, TextView tvStartAddr, TextView tvEndAddr) {
    }

    public interface Callback {
        void onImageSaved(String imgPath);

        /**
         * 分享微信朋友
         */
        void onShareWeixin();

        /**
         * 分享微信朋友圈
         */
        void onShareWeixinCircle();
    }
}
