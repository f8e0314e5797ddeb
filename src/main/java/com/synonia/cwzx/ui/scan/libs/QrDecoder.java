/*
 * Decodes QR codes with ZXing from two sources. A picture file is first converted from its pixels
 * into an RGB luminance source; a luminance source that is already built, such as a camera frame,
 * goes straight in. Both routes share one package-private decode that binarizes with
 * HybridBinarizer and runs QRCodeReader with the shared hints. That method turns ZXing's
 * ReaderException into null, so callers test for null instead of catching.
 */
package com.synonia.cwzx.ui.scan.libs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码识别（ZXing）：相册图片或相机预览帧
 */
public class QrDecoder {

    /**
     * Filled once in the static block and only read afterwards, so every decode call shares the
     * same hints.
     */
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /**
     * 识别图片文件中的二维码，读不出图片或没有二维码时返回null
     */
    public static String decode(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1000×800 image needs 800000 ints, about 3.2 MB, on top of the
        // bitmap itself.
        int[] pixels = new int[width * height];
        // The stride equals the width, so the rows are packed back to back with no padding.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result = decode(new RGBLuminanceSource(width, height, pixels));
        return result == null ? null : result.getText();
    }

    /**
     * 没有识别出二维码时返回null
     */
    static Result decode(LuminanceSource source) {
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
        } catch (ReaderException e) {
            return null;
        }
    }
}
