/*
 * Renders text as a square QR code bitmap with ZXing and reports the outcome through a callback
 * instead of a return value. The callback runs on the calling thread before createQrCode returns.
 * The module matrix is copied pixel by pixel into an ARGB_8888 bitmap of the requested size.
 */
package com.synonia.cwzx.ui.scan.libs;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片（支持中文内容）
 */
public class QrEncoder {

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    /**
     * 生成size×size像素的二维码，结果在调用线程回调
     */
    public static void createQrCode(String content, int size, Callback callback) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The quiet border around the code is 1 module wide.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: with size 300, the pixel at x=5, y=2 lands at 2*300+5 =
                    // 605.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            callback.onSuccess(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // Only a WriterException is turned into onFailure.
            callback.onFailure();
        }
    }
}
