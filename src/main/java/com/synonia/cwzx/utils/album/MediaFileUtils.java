/*
 * Converts between image files, file paths and content Uris. newImageFile only builds a
 * timestamped .jpg File object and does not create it on disk. getPathFromUri turns a file or
 * content Uri into a path through the MediaStore DATA column. getImageUriFromPath goes the other
 * way: it looks up the image's _ID in MediaStore and builds a content Uri from it.
 */
package com.synonia.cwzx.utils.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaFileUtils {


    /**
     * 创建图片文件
     */
    public static File newImageFile(Context context) {
        File file;
        // When external storage is mounted, the file goes in the public Pictures directory;
        // otherwise it goes in the app cache directory.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File folder = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            // The name has one-second resolution, so two calls within the same second produce the
            // same file name.
            String fileName = "multi_image_" + sdf.format(new Date());
            file = new File(folder, fileName + ".jpg");
        } else {
            File cacheDir = context.getCacheDir();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            String fileName = "multi_image_" + sdf.format(new Date());
            file = new File(cacheDir, fileName + ".jpg");
        }
        return file;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        String scheme = uri.getScheme();
        // A Uri with no scheme, or with the file scheme, yields its path part directly.
        if (scheme == null) {
            path = uri.getPath();
        } else if ("file".equals(scheme)) {
            path = uri.getPath();
        } else if ("content".equals(scheme)) {
            // For content Uris, the DATA column of the first row is read. The result stays null
            // when the cursor is null or empty, or when the column is absent.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (actualimagecursor != null) {
                if (actualimagecursor.moveToFirst()) {
                    int actual_image_column_index = actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (actual_image_column_index > -1) {
                        path = actualimagecursor.getString(actual_image_column_index);
                    }
                }
                actualimagecursor.close();
            }
        }
        return path;
    }


    //将图片路径转化为uri
    public static Uri getImageUriFromPath(Context context, String path1) {
        Log.d("TAG", "filePath is " + path1);
        if (path1 != null) {
            // Percent-escapes are decoded first, because the DATA column holds plain paths that
            // must match exactly.
            String path2 = Uri.decode(path1);
            Log.d("TAG", "path2 is " + path2);
            ContentResolver cr = context.getContentResolver();
            StringBuffer buff = new StringBuffer();
            // Builds the selection (DATA=?) so the path is bound as an argument rather than pasted
            // into the query.
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=")
                    .append("?")
                    .append(")");
            Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{path2}, null);
            cur.moveToFirst();
            int idindex = 0;
            int imageid = 0;
            // If several rows match, the loop keeps the id of the last one.
            while (!cur.isAfterLast()) {
                idindex = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                imageid = cur.getInt(idindex);
                cur.moveToNext();
            }
            cur.close();
            // An id of 0 is treated as not found, and the method returns null.
            if (imageid != 0) {
                //imageid转化为所需要的图片Uri
                Uri uri_temp = Uri.parse("content://media/external/images/media/" + imageid);
                Log.d("TAG", "uri_temp is " + uri_temp);
                if (uri_temp != null) {
                    return uri_temp;
                }
            }
        }
        return null;
    }
}
