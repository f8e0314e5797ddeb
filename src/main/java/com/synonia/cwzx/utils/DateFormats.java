/*
 * Shared SimpleDateFormat instances, each with a fixed pattern and Locale.CHINA so the output does
 * not depend on the device locale.
 */
package com.synonia.cwzx.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 常用的日期格式
 */
public class DateFormats {
    /**
     * SimpleDateFormat keeps mutable parsing state, so these shared instances must not be used
     * from several threads at once.
     */
    public static final SimpleDateFormat compactDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat compactDateTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    public static final SimpleDateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat isoDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat yearMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    public static final SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.CHINA);
}
