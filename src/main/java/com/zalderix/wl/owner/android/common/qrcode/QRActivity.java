/*
 * Opens a QR scanner once camera permission is granted, or lets the user pick one image from the
 * gallery, and then acts on the decoded text. Scanner results and gallery-decoded text both flow
 * into onDispatch. There, goods share links are parsed by UriResolver, any other well-formed URL
 * is opened with PackageUtil.openWebURL, and anything else ends in onError. Each dispatch finishes
 * the activity, on success or on error. Gallery picks reach onPickResult through onActivityResult,
 * which hands them to the image pick component.
 */
package com.zalderix.wl.owner.android.common.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.PickOption2;
import com.zalderix.wl.owner.android.common.uri.UriResolver;
import com.zalderix.wl.owner.android.util.PermissionWrapper;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.gallery.PickOption;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.MainWorker;
import com.heaven7.core.util.PackageUtil;
import com.uuzuche.lib_zxing.QRCodeUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.net.URL;
import java.util.List;

public class QRActivity extends BaseActivity implements ImagePickComponent.Callback {

    private static final String TAG = "QRActivity";

    private Actionbar mActionBar;

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        // Without camera permission the activity closes at once; setup runs only after permission
        // is granted.
        requestPermission(Manifest.permission.CAMERA, new PermissionWrapper.FailableTask() {
            @Override
            public void onFailed(String reason) {
                finish();
            }

            @Override
            public void run() {
                setup();
            }
        });
    }

    private void setup() {
        // The fragment gets its custom layout and its callback before it is committed into
        // vg_content.
        final CaptureFragment2 captureFragment = new CaptureFragment2();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.frag_qr_style_camera);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // Empty text is treated like a failed decode, so the user sees the same notice in
                // both cases.
                if(TextUtils.isEmpty(result)){
                    onError();
                }else{
                    onDispatch(result);
                }
            }

            @Override
            public void onAnalyzeFailed() {
                onError();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.vg_content, captureFragment).commit();
        // The fragment transaction is committed asynchronously, so the action bar lookup is
        // deferred by 10 ms on the main thread to follow the fragment's view creation.
        MainWorker.postDelay(10, new Runnable() {
            @Override
            public void run() {
                mActionBar = captureFragment.getActionbar();
                // The right menu view opens the gallery for a single image, once storage
                // permission is granted.
                mActionBar.getMenuRightView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestSDPermission(new Runnable() {
                            @Override
                            public void run() {
                                PickOption2 option = new PickOption2(new PickOption.Builder().setMaxCount(1),
                                        getResources().getString(R.string.confirm));
                                getImagePickComponent().startPickFromGallery(QRActivity.this, option, QRActivity.this);
                            }
                        });
                    }
                });
            }
        });
    }


    private void onDispatch(String result) {
        // Text that starts with the goods share address is stored by UriResolver for later
        // handling instead of being opened; a parse exception shows the error notice.
        if(result.startsWith(GXServers.H5_SHARE_GOODS)){
            try {
                UriResolver.parseData(Uri.parse(result));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                onError();
            }
        }else{
            try {
                // The URL constructor serves only as a check: text that is not a well-formed URL
                // throws MalformedURLException and falls through to onError.
                new URL(result);
                PackageUtil.openWebURL(this, result);
                finish();
            } catch (Exception e) {
                onError();
            }
        }
    }

    private void onError(){
        // Shows the empty-code notice and closes the activity, so any failure ends the scan
        // session.
        Toast.makeText(getApplicationContext(), getString(R.string.notice_qr_code_empty), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what lets the pick component deliver the gallery selection to
        // onPickResult.
        getImagePickComponent().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPickResult(Activity activity, final List<String> paths) {
        // A pick with no paths leaves the scanner open and shows no notice.
        if (paths.isEmpty()) {
            return;
        }
        // 开始解析二维码
        getScheduleComponent().scheduleIo(new Runnable() {
            @Override
            public void run() {
                // The file and the QR code are decoded on an IO thread, and only the first path is
                // used, which matches the max count of one.
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(0));
                final String url = QRCodeUtils.syncDecodeQRCode(bitmap);
                Logger.d(TAG, "onPickResult", "qr code result = " + url);
                // The result returns to the UI thread because onDispatch and onError show toasts
                // and finish the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            onError();
                        } else {
                            onDispatch(url);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_qr_code;
    }

}
