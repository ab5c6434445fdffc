// Stand-in for yipianfengye zxing-library (com.uuzuche.lib_zxing): QR code encoding and decoding on zxing core.
package com.uuzuche.lib_zxing;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Creates QR code bitmaps and reads QR codes from bitmaps.
 */
public final class QRCodeUtils {

    private QRCodeUtils() {
    }

    /**
     * Creates a QR code bitmap.
     *
     * @param content     the text to encode
     * @param margin      the quiet zone in modules
     * @param logoBitmap  a logo over the center; not drawn (the app passes null)
     * @param logoPercent the logo size relative to the code; unused without a logo
     * @param bitmapBlack a picture for the dark modules; not drawn (the app passes null)
     * @return the bitmap, or null if the content can not be encoded
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, ErrorCorrectionLevel level,
                                            int margin, int colorBlack, int colorWhite, Bitmap logoBitmap,
                                            float logoPercent, Bitmap bitmapBlack) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads a QR code from the bitmap.
     *
     * @return the decoded result, or null if the bitmap holds no readable QR code
     */
    public static Result decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads a QR code from the bitmap on the calling thread.
     *
     * @return the text, or null if the bitmap holds no readable QR code
     */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        Result result = decodeQRCode(bitmap);
        return result != null ? result.getText() : null;
    }
}
