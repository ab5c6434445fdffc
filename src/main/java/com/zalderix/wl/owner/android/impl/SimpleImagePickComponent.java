/*
 * Starts either a camera capture or a gallery pick, optionally after a permission request. It then
 * records the pending request code, the callback and the max count, and launches through a one-off
 * result registry entry. When the result comes back, the entry unregisters itself and the result
 * goes to onActivityResult. That method accepts only the pending code and gathers file paths: the
 * saved camera file, or gallery items copied into app files. Only one pick can be pending at a
 * time, because a new launch overwrites the stored state.
 */
package com.zalderix.wl.owner.android.impl;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.common.PickOption2;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.gallery.PickOption;
import com.heaven7.core.util.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Picks images with the system camera or gallery and hands back file paths. The result comes
 * through the activity's result registry; with a null callback the paths are passed to the
 * activity's onActivityResult as request code 998 (camera) or 999 (gallery) with RESULT_OK and
 * the ArrayList extra "result".
 */
public class SimpleImagePickComponent implements ImagePickComponent {

    /**
     * These are the request codes for the two sources, and they are also the codes passed to the
     * activity when there is no callback.
     */
    private static final int REQUEST_CAMERA = 998;
    private static final int REQUEST_GALLERY = 999;

    /**
     * The pending pick: its request code (0 when none), callback, limit and camera file.
     */
    private int mRequestCode;
    private Callback mCallback;
    private int mMaxCount;
    /**
     * The capture result carries no path, so the file chosen before launch is kept here and read
     * back in cameraPaths().
     */
    private File mCameraFile;

    @Override
    public void startPickFromCamera(final Activity activity, final PickOption option, final Callback callback) {
        withPermission(activity, option, Manifest.permission.CAMERA, new Runnable() {
            @Override
            public void run() {
                // Each capture gets a new file in the app's external pictures folder, named from
                // the current time in milliseconds.
                mCameraFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "camera_" + System.currentTimeMillis() + ".jpg");
                // The camera app receives a content URI from the app's "<package>.fileprovider"
                // authority, plus grant flags, so it can write into the file.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", mCameraFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                launch(activity, REQUEST_CAMERA, intent, option, callback);
            }
        });
    }

    @Override
    public void startPickFromGallery(final Activity activity, final PickOption option, final Callback callback) {
        withPermission(activity, option, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, option.getMaxCount() > 1);
                launch(activity, REQUEST_GALLERY, intent, option, callback);
            }
        });
    }

    /**
     * Handles only the pending pick's request code; other results are ignored.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mRequestCode == 0 || requestCode != mRequestCode) {
            return;
        }
        // The pending state is cleared before the result code is checked, so a cancelled pick
        // consumes the request and its callback is never called.
        mRequestCode = 0;
        Callback callback = mCallback;
        mCallback = null;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ArrayList<String> paths = requestCode == REQUEST_CAMERA ? cameraPaths() : galleryPaths(activity, data);
        // A callback receives the list even when it is empty; without a callback, an empty result
        // is not delivered at all.
        if (callback != null) {
            callback.onPickResult(activity, paths);
        } else if (!paths.isEmpty()) {
            deliver(activity, requestCode, paths);
        }
    }

    /**
     * Runs task after requesting permission when the option asks for the check (PickOption2).
     */
    private static void withPermission(Activity activity, PickOption option, String permission, Runnable task) {
        // The permission is requested only when all three conditions hold; in any other case the
        // task runs at once without a check.
        if (option instanceof PickOption2 && ((PickOption2) option).isCheckPermission()
                && activity instanceof BaseActivity) {
            ((BaseActivity) activity).requestPermissions(new String[]{permission}, task);
        } else {
            task.run();
        }
    }

    private void launch(final Activity activity, final int requestCode, Intent intent, PickOption option, Callback callback) {
        // State is stored before launching so the result can be matched against mRequestCode.
        mRequestCode = requestCode;
        mCallback = callback;
        mMaxCount = option.getMaxCount();
        // The AtomicReference lets the result callback reach its own launcher, which is only
        // assigned after register() returns.
        final AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register("image_pick",
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The entry unregisters on its first result, so every launch registers a
                        // fresh one under the same key.
                        launcher.get().unregister();
                        SimpleImagePickComponent.this.onActivityResult(activity, requestCode,
                                result.getResultCode(), result.getData());
                    }
                }));
        try {
            launcher.get().launch(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the entry is removed and the request code reset,
            // so a later result is not taken for this pick.
            launcher.get().unregister();
            mRequestCode = 0;
            Toaster.show(activity, "未找到可用的应用");
        }
    }

    private ArrayList<String> cameraPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // File.length() is 0 for a missing or empty file, so a capture that wrote nothing yields
        // an empty list.
        if (mCameraFile != null && mCameraFile.length() > 0) {
            paths.add(mCameraFile.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Copies the picked content (one item or several in the clip data) into app files, up to the
     * option's max count.
     */
    private ArrayList<String> galleryPaths(Context context, Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        // Only successful copies count toward the limit. With a max count of 3 and five items
        // where the second fails, the items at indexes 0, 2 and 3 are copied. A max count of 0
        // copies nothing.
        for (int i = 0; i < uris.size() && paths.size() < mMaxCount; i++) {
            String path = copyToFile(context, uris.get(i), i);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String copyToFile(Context context, Uri uri, int index) {
        // A file URI already has a readable path, so it is returned without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Activity.onActivityResult is protected, so it is called reflectively; the override of the
     * concrete activity (e.g. FeedbackActivity) runs.
     */
    private static void deliver(Activity activity, int requestCode, ArrayList<String> paths) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        } catch (ReflectiveOperationException e) {
            // Reflection errors are rethrown unchecked, so a failed delivery is not silently lost.
            throw new IllegalStateException(e);
        }
    }
}
