/*
 * Formats millisecond timestamps with the China locale. getFileDate returns a file's last-modified
 * day as yyyy-MM-dd, or the fixed string 1970-01-01 when the file does not exist.
 */
package com.synonia.cwzx.utils.album;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatTime(long time, String formatRules) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatRules, Locale.CHINA);
        return formatter.format(new Date(time));
    }

    public static String formatDate(long time) {
        return formatTime(time, "yyyy-MM-dd");
    }

    public static String getFileDate(String file) {
        File f = new File(file);
        return f.exists() ? formatDate(f.lastModified()) : "1970-01-01";
    }
}
