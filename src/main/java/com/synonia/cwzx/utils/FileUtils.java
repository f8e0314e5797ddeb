/*
 * Deletes a file or a whole directory tree, children first, so each directory is already empty
 * when its own delete runs.
 */
package com.synonia.cwzx.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    /** 删除文件或整个目录 */
    public static void delete(File file) {
        if (file == null || !file.exists()) return;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) delete(child);
        }
        file.delete();
    }
}
