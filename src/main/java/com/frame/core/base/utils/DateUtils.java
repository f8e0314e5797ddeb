/*
 * Parses and formats dates with SimpleDateFormat in the China locale. The helper methods create a
 * new format on each call, while the two public constants are single shared instances.
 */
package com.frame.core.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期解析与格式化
 */
public class DateUtils {

    public static final SimpleDateFormat isoMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat isoDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static Date parse(String time, String pattern) throws ParseException {
        // Throws ParseException when the text does not match the pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
    }

    public static long parseToMillis(String time, String pattern) throws ParseException {
        return parse(time, pattern).getTime();
    }

    /**
     * 按pattern格式化后再解析回来，丢掉pattern以下的部分（"yyyy-MM-dd"得到当天零点）
     */
    public static Date normalize(long millis, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Formatting then parsing drops the smaller fields: with "yyyy-MM-dd", a time of 14:30
        // becomes 00:00 of the same day in the default time zone.
        return format.parse(format.format(new Date(millis)));
    }
}
