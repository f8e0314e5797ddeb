/*
 * Downscales an image file by a power-of-two sample size and writes it as JPEG to a temp file in
 * the app cache directory.
 */
package com.synonia.cwzx.socketchat.datetime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.synonia.cwzx.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 聊天发图前的压缩
 */
public class BitmapUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * 把图片缩到长边不超过1280，以JPEG(质量80)存到缓存目录的临时文件；读写失败返回null
     */
    public static File saveToTempJpeg(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits. For 4000x3000 it checks 4000, then
        // 2000, then 1000 at size 4, so the image decodes at about 1000x750. An unreadable file
        // leaves outWidth at -1, so the loop does nothing and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        try {
            File file = File.createTempFile("chat_", ".jpg", BaseApplication.getAppContext().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is freed after compressing or failing; the returned file belongs to the
            // caller.
            bitmap.recycle();
        }
    }
}
