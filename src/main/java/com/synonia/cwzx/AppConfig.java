/*
 * Collects the server base address, the app's local folder paths built from AppDirs.DATA_DIR, and
 * the number formats used for zip entries.
 */
package com.synonia.cwzx;

import com.synonia.cwzx.utils.AppDirs;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 服务器地址和本地目录
 */
public class AppConfig {

    /** 服务器地址：本机的服务（系统属性cwzx.server可改），登录页的地址切换也写这里 */
    public static String BASE_URL = System.getProperty("cwzx.server", "http://127.0.0.1:8089/");

    /** 功能说明页 */
    public static final String FUNCTION_DESCRIBE_URL = "file:///android_asset/function_describe.html";

    /** 本地目录 */
    public static final String rootDirPath = AppDirs.DATA_DIR;
    /**
     * Only this path ends in a separator, so a file name can be appended directly; the other paths
     * need a separator added.
     */
    public static final String fileZipDirPath = rootDirPath + File.separator + "zip" + File.separator;
    public static final String imageDir = rootDirPath + File.separator + "image";
    public static final String cacheDir = rootDirPath + File.separator + "cache";
    public static final String tempDir = rootDirPath + File.separator + "temp";
    public static final String PHOTO_DIR = rootDirPath + File.separator + "photo";

    /** 压缩包内的组号、图片序号 */
    public static final DecimalFormat groupIndexFormat = new DecimalFormat("00");
    /**
     * Pads to at least three digits, so 7 becomes "007"; the group format above pads to two, so 7
     * becomes "07". Longer numbers are never cut, so 123 stays "123" in both.
     */
    public static final DecimalFormat imageIndexFormat = new DecimalFormat("000");
}
