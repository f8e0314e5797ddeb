/*
 * Measures and deletes the app's internal and external cache directories by walking them
 * recursively. getSize adds up file lengths and treats anything listFiles cannot list as a file.
 * deleteDir removes the children depth-first before the directory itself.
 */
package com.frame.core.base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部缓存目录）的大小与清除
 */
public class CacheUtil {

    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null, for example without external storage; getSize then
        // counts it as 0.
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        // Sizes use 1024 steps: 1536 bytes become "1.50KB" and 3145728 bytes become "3.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录（或文件）及其下所有文件，不存在时返回true
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The walk stops at the first failure, so the files after it are left in place and
                // the result is false.
                if (!deleteDir(child)) {
                    return false;
                }
            }
        }
        // A directory can be deleted only once it is empty, which is why its children are removed
        // first.
        return dir.delete();
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for plain files, so their length is used directly.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
