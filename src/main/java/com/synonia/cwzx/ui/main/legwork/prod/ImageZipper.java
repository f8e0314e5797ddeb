/*
 * Shrinks a list of image files into small JPEGs and packs them into one zip on a background
 * thread, reporting the outcome through ZipCallback on the main thread. compressImages starts the
 * worker, which makes a timestamped folder under AppConfig.imageDir, writes each downsampled,
 * re-encoded image there, then calls zipDirectory to build a zip with the same timestamp beside
 * it. zipDirectory removes the folder after a successful zip and removes the zip after an
 * exception, so the worker only checks whether the zip file exists. Each failure stops the run and
 * posts one onError message.
 */
package com.synonia.cwzx.ui.main.legwork.prod;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.ui.main.legwork.prod.model.ImgFileData;
import com.synonia.cwzx.utils.DateFormats;
import com.synonia.cwzx.utils.zip.ResultMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ImageZipper {
    /**
     * onSuccess carries a ResultMessage built from the zip path, onError a user-facing message;
     * the worker delivers both through the main handler.
     */
    interface ZipCallback {
        void onSuccess(ResultMessage message);

        void onError(String msg);
    }

    public static void compressImages(List<ImgFileData> files, ZipCallback callback) {
        // A null or empty list fails at once on the caller's thread, without starting a worker.
        if (files != null && files.size() != 0) {
            new Thread(() -> compressToDir(callback, files)).start();
        } else {
            callback.onError("图片信息为空,压缩失败");
        }
    }

    private static void compressToDir(ZipCallback callback, List<ImgFileData> files) {
        // The mount check and mkdirs run only when the base image folder is missing; an existing
        // folder skips both.
        File targetMiddleDir = new File(AppConfig.imageDir);
        if (!targetMiddleDir.exists()) {
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                BaseApplication.getMainHandler().post(() -> notifyNoRootDir(callback));
                return;
            }
            if (!targetMiddleDir.mkdirs()) {
                BaseApplication.getMainHandler().post(() -> notifyPermissionDenied(callback));
                return;
            }
        }
        Date date = new Date();
        String dateStr = DateFormats.compactDateTime.format(date);
        // Folder and zip share one Date, so both get the same timestamp name; a leftover folder
        // with that name is removed first so stale images are not zipped.
        String targetDirPath = AppConfig.imageDir + File.separator + dateStr;
        File targetDir = new File(targetDirPath);
        if (targetDir.exists()) {
            deleteRecursively(targetDir);
        }
        targetDir.mkdir();
        for (ImgFileData file : files) {
            String fileName = file.getName();
            String sourcePath = file.getPath();
            // A null name stops the whole batch; images already written stay in the folder and no
            // zip is made.
            if (fileName == null) {
                BaseApplication.getMainHandler().post(() -> notifyCompressFailed(callback));
                return;
            }
            File targetFile = new File(targetDirPath, fileName);
            if (targetFile.exists()) {
                targetFile.delete();
            }
            // A failed createNewFile is only logged; the FileOutputStream below then creates the
            // file or throws on its own.
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                //新size解码位图
                newOpts.inJustDecodeBounds = true;//只解码尺寸
                Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, newOpts);
                //获得压缩比
                int h = newOpts.outHeight;
                int w = newOpts.outWidth;
                //定义预设大小
                int hh = 800;
                int ww = 480;
                int be = 1;
                // Integer division happens before Math.round, so each ratio is already truncated.
                // The smaller ratio is taken so the tighter side is not shrunk below the preset:
                // for h = 4000 and w = 3000, be1 = 4000/800 = 5 and be2 = 3000/480 = 6, so be = 5
                // and the decode comes out about 800 by 600.
                if (h > hh || w > ww) {
                    int be1 = Math.round(h / hh);
                    int be2 = Math.round(w / ww);
                    be = be1 > be2 ? be2 : be1;
                }
                //设置采样率
                newOpts.inSampleSize = be;
                //该属性必须设为false哦
                newOpts.inJustDecodeBounds = false;//解码所有位图
                // If the file cannot be decoded, bitmap is null and the compress call throws,
                // which the catch below turns into a compress-failed error.
                bitmap = BitmapFactory.decodeFile(sourcePath, newOpts);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int options = 100;
                // Lowers JPEG quality in steps of 5 until the size in whole KiB is at most 100;
                // because of integer division, anything under 103,424 bytes ends the loop.
                while (baos.toByteArray().length / 1024 > 100) {
                    baos.reset();
                    options -= 5;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                }
                try (FileOutputStream os = new FileOutputStream(targetFile)) {
                    os.write(baos.toByteArray());
                    os.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseApplication.getMainHandler().post(() -> notifyCompressFailed(callback));
                return;
            }
        }
        String zipName = DateFormats.compactDateTime.format(date) + ".zip";
        String zipPath = AppConfig.imageDir + File.separator + zipName;
        zipDirectory(targetDirPath, zipPath);
        // zipDirectory swallows its exceptions and deletes a partial zip, so the presence of the
        // zip file is the only success signal here.
        if (!new File(zipPath).exists()) {
            BaseApplication.getMainHandler().post(() -> notifyCompressFailed(callback));
            return;
        }
        //回调到主线程
        BaseApplication.getMainHandler().post(() -> notifyZipReady(callback, zipPath));
    }

    private static void notifyPermissionDenied(ZipCallback callback) {
        callback.onError("权限不足，无法进行图片读写操作");
    }

    private static void notifyNoRootDir(ZipCallback callback) {
        callback.onError("无法获取根目录,压缩失败");
    }

    private static void notifyCompressFailed(ZipCallback callback) {
        callback.onError("压缩失败，图片出错");
    }

    private static void notifyZipReady(ZipCallback callback, String zipPath) {
        callback.onSuccess(new ResultMessage(zipPath, 0));
    }

    /**
     * Deletes children depth-first and stops at the first one that cannot be removed, leaving the
     * rest and the parent in place; the result is whether the given file itself was deleted.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Zips only the regular files directly inside sourceFileName, each stored under its bare name
     * at the zip root, and skips subfolders. On success the source folder is deleted; on any
     * exception the partial zip is deleted instead and nothing reaches the caller.
     */
    public static void zipDirectory(String sourceFileName, String zipFileName) {
        //将要生成的zip文件输出流
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFileName))) {
            //设置压缩级别进行压缩
            zip.setLevel(9);
            File sourceFile = new File(sourceFileName);
            // Joining parent and name rebuilds the same path as sourceFileName.
            String parent = sourceFile.getParent() + File.separator;
            String sourceName = sourceFile.getName();
            File file = new File(parent + sourceName);
            //单独往zip包内增加目录
            if (file.isDirectory()) {
                String[] files = file.list();
                // An empty folder still yields a zip, holding just a single directory entry.
                if (files.length <= 0) {
                    zip.putNextEntry(new ZipEntry(sourceName + File.separator));
                    zip.closeEntry();
                }
                //往zip包内的目录里增加文件
                for (int j = 0; j < files.length; j++) {
                    File file1 = new File(parent + sourceName + File.separator
                            + files[j]);
                    if (file1.isFile()) {
                        //相当于往zip压缩包里写入files[j]文件了,entry是文件代号
                        zip.putNextEntry(new ZipEntry(files[j]));
                        try (FileInputStream in = new FileInputStream(file1)) {
                            int len;
                            byte[] buffer = new byte[1024 * 4];
                            //将文件内容输出到zip压缩包内
                            while ((len = in.read(buffer)) != -1) {
                                zip.write(buffer, 0, len);
                            }
                            in.close();
                        }
                        zip.closeEntry();
                    }
                }
            }
            zip.finish();
            zip.close();
            // Reached only if every entry was written, since an exception jumps to the catch
            // before this line.
            deleteRecursively(new File(sourceFileName));
        } catch (Exception e) {
            e.printStackTrace();
            new File(zipFileName).delete();
        }
    }
}
