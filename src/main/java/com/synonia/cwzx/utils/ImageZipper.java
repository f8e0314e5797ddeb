/*
 * Runs background jobs that downsample image files, re-encode them as JPEG at quality 70 into a
 * working directory, zip that directory and report the zip path through a Handler message or an
 * EventBus post. zipImagesWithSize and zipImages read '#'-joined path groups, hold the class lock
 * for the whole run, rebuild the same directory named with DateFormats.compactDate, and archive it
 * with zipDirectory, which keeps the folder name as the top level of each entry. zipFileDaoImages
 * reads FileDao name/path pairs, takes no lock, uses a directory named with compactDateTime under
 * AppConfig.fileZipDirPath, and archives it with zipFolderContents, which stores bare file names.
 */
package com.synonia.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.ui.main.taskmanage.dao.FileDao;
import com.synonia.cwzx.utils.zip.ResultMessage;

import org.greenrobot.eventbus.EventBus;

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
     * 压缩图片
     */
    public static void zipImagesWithSize(final List<String> imagePathList, final int height, final int width, final Handler handler, final int position) {
        // Each call starts a new thread and returns at once, so the caller learns of the result
        // only through the handler message sent at the end.
        new Thread((new Runnable() {
            @Override
            public void run() {
                // Locking on the class object serializes this method with zipImages; both delete
                // and refill the same directory, so two unlocked runs could wipe each other's
                // images midway.
                synchronized (ImageZipper.class) {
                File sdFile = new File(AppConfig.rootDirPath);
                // If the root is missing and storage is not mounted, only ToastUtils.noOpPair is
                // called and the work goes on; later file failures are caught and printed.
                if (!sdFile.exists()) {
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        sdFile.mkdir();
                    } else {
                        ToastUtils.noOpPair("zip utils ", "根目录获取失败");
                    }
                }
                // One Date feeds both the working directory name and the zip name, so the two
                // names agree within a run.
                Date date = new Date();
                String dirName = DateFormats.compactDate.format(date);
                String dirPath = AppConfig.rootDirPath + File.separator + dirName;
                File dirFile = new File(dirPath);
                // Clearing an existing directory keeps images from an earlier run that produced
                // the same directory name out of this archive.
                if (dirFile.exists()) {
                    deleteRecursively(dirFile);
                }
                dirFile.mkdir();
                for (int index = 0; index < imagePathList.size(); index++) {
                    // Each list entry may hold several paths joined by '#', and every part becomes
                    // its own output image in the same group.
                    String imagePaths[] = imagePathList.get(index).split("#");
                    int secondIndex = 1;
                    for (String imagePath : imagePaths) {
                        // The group number is the list position plus one and the image number
                        // restarts at 1 per entry, so the second path of the first entry is named
                        // groupIndexFormat(1) + "-" + imageIndexFormat(2) + ".jpg".
                        String imageName = AppConfig.groupIndexFormat.format(index + 1) + "-" + AppConfig.imageIndexFormat.format(secondIndex) + ".jpg";
                        secondIndex++;
                        File imageFile = new File(dirPath, imageName);
                        // An empty file is created before decoding, so if decoding fails below, a
                        // zero-length file with this name still ends up in the archive.
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        try {
                            imageFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            // A bounds-only decode fills outHeight and outWidth without allocating
                            // pixels, so the sample size can be chosen before the full decode.
                            opts.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imagePath, opts);
                            int inSampleSize = 1;
                            int originalHeight = opts.outHeight;
                            int originalWidth = opts.outWidth;
                            if (originalHeight > height || originalWidth > width) {
                                // Integer division truncates before Math.round, so 3200x1920 with
                                // height 800 and width 480 gives 4 and 4, while 1000x500 gives 1
                                // and 1.
                                inSampleSize = Math.round(originalHeight / height);
                                int widthSampleSize = Math.round(originalWidth / width);
                                // The smaller of the two ratios is kept; 1200x400 against 800x480
                                // gives 1 and 0, and BitmapFactory treats any value of 1 or less
                                // as no downsampling.
                                inSampleSize = inSampleSize > widthSampleSize ? widthSampleSize : inSampleSize;
                            }
                            opts.inSampleSize = inSampleSize;
                            opts.inJustDecodeBounds = false;
                            // decodeFile returns null for an unreadable image; compress then
                            // throws, the catch below prints it, and the pre-created file stays
                            // empty.
                            Bitmap srcBitmap = BitmapFactory.decodeFile(imagePath, opts);
                            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                            // Encoding into memory first means the file is written in a single
                            // call only after compression has succeeded.
                            srcBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
                            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                            fileOutputStream.write(outStream.toByteArray());
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The zip is placed in the root directory, not inside dirPath, so the archive
                // never includes itself.
                String zipName = DateFormats.compactDateTime.format(date) + ".zip";
                String zipPath = AppConfig.rootDirPath + File.separator + zipName;
                // zipDirectory catches its own errors, so the message below is sent even when the
                // archive could not be written.
                zipDirectory(dirPath, zipPath);

                Message message = handler.obtainMessage();
                message.obj = zipPath;
                message.what = 112;
                // arg1 echoes the caller's position so the receiver can match this zip path to the
                // request that produced it.
                message.arg1 = position;
                handler.sendMessage(message);
                }
            }
        })).start();
    }

    /**
     * Behaves like zipImagesWithSize with fixed bounds of 800 high and 480 wide, but reports
     * through EventBus instead of a Handler.
     */
    public static void zipImages(final List<String> imagePathList) {
        Logger.info("getZip==allImageList==" + imagePathList);
        // A null or empty list posts an EventMessage with code 1000 and a null payload on the
        // caller's thread, and no thread is started.
        if (null == imagePathList || 0 == imagePathList.size()) {
            EventBus.getDefault().post(new EventMessage(1000, null));
            return;
        }
        new Thread((new Runnable() {
            @Override
            public void run() {
                synchronized (ImageZipper.class) {
                File sdFile = new File(AppConfig.rootDirPath);
                if (!sdFile.exists()) {
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        sdFile.mkdir();
                    } else {
                        ToastUtils.noOpPair("zip utils ", "根目录获取失败");
                    }
                }
                Date date = new Date();
                String dirName = DateFormats.compactDate.format(date);
                String dirPath = AppConfig.rootDirPath + File.separator + dirName;
                File dirFile = new File(dirPath);
                if (dirFile.exists()) {
                    deleteRecursively(dirFile);
                }
                dirFile.mkdir();
                for (int index = 0; index < imagePathList.size(); index++) {
                    String imagePaths[] = imagePathList.get(index).split("#");
                    int secondIndex = 1;
                    for (String imagePath : imagePaths) {
                        String imageName = AppConfig.groupIndexFormat.format(index + 1) + "-" + AppConfig.imageIndexFormat.format(secondIndex) + ".jpg";
                        secondIndex++;
                        File imageFile = new File(dirPath, imageName);
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        try {
                            imageFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imagePath, opts);
                            int inSampleSize = 1;
                            int originalHeight = opts.outHeight;
                            int originalWidth = opts.outWidth;
                            if (originalHeight > 800 || originalWidth > 480) {
                                inSampleSize = Math.round(originalHeight / 800);
                                int widthSampleSize = Math.round(originalWidth / 480);
                                inSampleSize = inSampleSize > widthSampleSize ? widthSampleSize : inSampleSize;
                            }
                            opts.inSampleSize = inSampleSize;
                            opts.inJustDecodeBounds = false;
                            Bitmap srcBitmap = BitmapFactory.decodeFile(imagePath, opts);
                            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                            srcBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
                            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                            fileOutputStream.write(outStream.toByteArray());
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                String zipName = DateFormats.compactDateTime.format(date) + ".zip";
                String zipPath = AppConfig.rootDirPath + File.separator + zipName;
                zipDirectory(dirPath, zipPath);
                // The result carries the zip path inside a ResultMessage under the same code 1000
                // used for the empty-input case.
                EventBus.getDefault().post(new EventMessage(1000, new ResultMessage(zipPath, 0)));
                }
            }
        })).start();
    }

    /**
     * Delete a directory  with content
     */
    public static boolean deleteRecursively(File file) {
        // Children are deleted before their parent because File.delete fails on a non-empty
        // directory; the first failure returns false at once and leaves the remaining entries in
        // place.
        if (file.isDirectory()) {
            String[] files = file.list();
            for (int i = 0; i < files.length; i++) {
                boolean success = deleteRecursively(new File(file, files[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * 压缩文件夹
     */
    public static void zipDirectory(String sourceFileName, String zipFileName) {
        try {
            ZipOutputStream zipOutputSteam = new ZipOutputStream(new FileOutputStream(zipFileName));
            File file = new File(sourceFileName);
            // For a source such as "<root>/D", basePath becomes "<root>/" and fileName "D", so
            // every entry name starts with "D/".
            String basePath = file.getParent() + File.separator;
            String fileName = file.getName();
            addEntryToZip(basePath, fileName, zipOutputSteam);
            // finish writes the archive's central directory; without it the zip file would not be
            // readable.
            zipOutputSteam.finish();
            zipOutputSteam.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * fileName is the path relative to basePath and doubles as the entry name, growing one level
     * per recursive call.
     */
    private static void addEntryToZip(String basePath, String fileName, ZipOutputStream zos) {
        if (zos == null)
            return;
        FileInputStream fis = null;
        java.util.zip.ZipEntry anEntry = null;
        byte[] readBuffer = new byte[4096];
        int bytesIn = 0;
        try {
            File aFile = new File(basePath + fileName);
            if (aFile.isFile()) {
                anEntry = new ZipEntry(fileName);
                zos.putNextEntry(anEntry);
                fis = new FileInputStream(aFile);
                while ((bytesIn = fis.read(readBuffer)) != -1) {
                    zos.write(readBuffer, 0, bytesIn);
                }
                zos.closeEntry();
            }
            if (aFile.isDirectory()) {
                String[] fileList = aFile.list();
                // An empty directory gets an entry ending in a separator so that it still appears
                // in the archive.
                if (fileList.length <= 0) {
                    anEntry = new ZipEntry(fileName + File.separator);
                    zos.putNextEntry(anEntry);
                    zos.closeEntry();
                }
                for (int i = 0; i < fileList.length; i++) {
                    // A file two levels down is added as "D/sub/a.jpg"; an exception inside that
                    // call is caught there, so the loop goes on with the next sibling.
                    addEntryToZip(basePath, fileName + File.separator + fileList[i], zos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed in finally whether copying succeeded or threw.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    public static void zipFileDaoImages(final List<FileDao> fileDaoList, final Handler handler) {
        // Unlike the two methods above, this run takes no class lock; its directory name includes
        // the time, so separate runs at different times use separate directories.
        new Thread((new Runnable() {
            @Override
            public void run() {
                File sdFile = new File(AppConfig.rootDirPath);
                if (!sdFile.exists()) {
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        sdFile.mkdir();
                    } else {
                        Logger.error("zip utils ---> 根目录获取失败");
                    }
                }
                File zipFile = new File(AppConfig.fileZipDirPath);
                if (!zipFile.exists()) {
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        zipFile.mkdir();
                    } else {
                        Logger.error("zip utils --> 根目录获取失败");
                    }
                }
                Date date = new Date();
                String dirName = DateFormats.compactDateTime.format(date);
                // The paths are joined without a separator, so AppConfig.fileZipDirPath must end
                // with one for the directory to be created inside it.
                String dirPath = AppConfig.fileZipDirPath + dirName;
                Logger.error("dirName " + dirName + " dirPath " + dirPath);
                File dirFile = new File(dirPath);
                if (dirFile.exists()) {
                    Logger.error("delete");
                    deleteRecursively(dirFile);
                }
                if (dirFile.mkdir()) {
                    Logger.error("create");
                }
                for (int index = 0; index < fileDaoList.size(); index++) {
                    FileDao fileDao = fileDaoList.get(index);
                    // The output name is taken from the FileDao unchanged; two entries with the
                    // same name end with only the later image, since the existing file is deleted
                    // first.
                    String imageName = fileDao.getFileName();
                    File imageFile = new File(dirPath, imageName);
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(fileDao.getFilePath(), opts);
                        int inSampleSize = 1;
                        int originalHeight = opts.outHeight;
                        int originalWidth = opts.outWidth;
                        if (originalHeight > 800 || originalWidth > 480) {
                            inSampleSize = Math.round(originalHeight / 800);
                            int widthSampleSize = Math.round(originalWidth / 480);
                            inSampleSize = inSampleSize > widthSampleSize ? widthSampleSize : inSampleSize;
                        }
                        opts.inSampleSize = inSampleSize;
                        opts.inJustDecodeBounds = false;
                        Bitmap srcBitmap = BitmapFactory.decodeFile(fileDao.getFilePath(), opts);
                        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                        srcBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
                        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                        fileOutputStream.write(outStream.toByteArray());
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String zipName = DateFormats.compactDateTime.format(date) + ".zip";
                String zipPath = AppConfig.fileZipDirPath + zipName;
                // zipFolderContents stores the images as bare file names at the top of the
                // archive, without the directory name.
                zipFolderContents(dirPath, zipPath);
                Logger.info("dwdwdwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww " + "压缩包名称：" + zipName + " 压缩包路径是：" + zipPath);
                Message message = handler.obtainMessage();
                message.obj = zipPath;
                message.what = 112;
                // Unlike zipImagesWithSize, arg1 is not set, so the message carries only the zip
                // path and code 112.
                handler.sendMessage(message);
            }
        })).start();
    }

    /**
     * 压缩文件夹中所有文件但不包括文件夹
     */
    public static void zipFolderContents(String sFileName, String zFileName) {
        // Only regular files directly inside the source folder are added, under their bare names;
        // subdirectories and their contents are skipped.
        try {
            ZipOutputStream zOutSteam = new ZipOutputStream(new FileOutputStream(zFileName));
            File file = new File(sFileName);
            String basePath = file.getParent() + File.separator;
            String fileName = file.getName();
            File sourceFile = new File(basePath + fileName);
            if (sourceFile.isDirectory()) {
                String[] fileList = sourceFile.list();
                // An empty folder still produces one directory entry, so the archive is never left
                // with no entries.
                if (fileList.length <= 0) {
                    ZipEntry anEntry = new ZipEntry(fileName + File.separator);
                    zOutSteam.putNextEntry(anEntry);
                    zOutSteam.closeEntry();
                }
                for (int i = 0; i < fileList.length; i++) {
                    File readFile = new File(basePath + fileName + File.separator + fileList[i]);
                    if (readFile.isFile()) {
                        ZipEntry anEntry = new ZipEntry(fileList[i]);
                        zOutSteam.putNextEntry(anEntry);
                        FileInputStream fileInputStream = new FileInputStream(readFile);
                        try {
                            byte[] readBuffer = new byte[4096];
                            int bytesIn = 0;
                            while ((bytesIn = fileInputStream.read(readBuffer)) != -1) {
                                zOutSteam.write(readBuffer, 0, bytesIn);
                            }
                        } finally {
                            // Each input stream is closed in finally before its entry is closed,
                            // even when a read fails.
                            fileInputStream.close();
                        }
                        zOutSteam.closeEntry();
                    }
                }
            }
            zOutSteam.finish();
            zOutSteam.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
