package com.zalderix.wl.owner.lib_common.util;

import android.graphics.Bitmap;

import com.heaven7.java.base.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers.
 */
public final class BitmapUtils {

    /**
     * Writes the bitmap to the file as a JPEG; false when it cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
