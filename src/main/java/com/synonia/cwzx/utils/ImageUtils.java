/*
 * Decodes an image file at a reduced size, then center-crops it to exactly width x height. Returns
 * null when the file cannot be decoded.
 */
package com.synonia.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

/**
 * 图片处理
 */
public class ImageUtils {

    /** 按目标尺寸采样读取图片并裁成缩略图 */
    public static Bitmap decodeThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: a 4000x3000 file for a 200x200 thumbnail gives min(20, 15) = 15. The floor of 1
        // keeps small images at full size, and Math.max(...,1) prevents division by zero.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / Math.max(width, 1), options.outHeight / Math.max(height, 1)));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }
}
