/*
 * Parses server time strings to milliseconds, falling back to the current time, and formats dates
 * for lists relative to today. Each call builds its own SimpleDateFormat with Locale.CHINA, so no
 * formatter state is shared between calls.
 */
package com.synonia.cwzx.socketchat.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天与通知里用到的日期解析和显示
 */
public class DateUtil {

    /**
     * 先按"yyyy-MM-dd HH:mm:ss"再按"yyyy-MM-dd"解析，都不行时取当前时间
     */
    public static long parseTimeFallback(String time) {
        Date date = parseDate(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            // A date-only string fails the first pattern and parses here as midnight of that day.
            date = parseDate(time, "yyyy-MM-dd");
        }
        return date == null ? System.currentTimeMillis() : date.getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"转毫秒，解析不了时取当前时间
     */
    public static long parseDateTime(String time) {
        Date date = parseDate(time, "yyyy-MM-dd HH:mm:ss");
        return date == null ? System.currentTimeMillis() : date.getTime();
    }

    /** 解析失败返回null */
    public static Date parseDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 今天显示"HH:mm"，昨天"昨天 HH:mm"，今年"MM-dd HH:mm"，更早"yyyy-MM-dd HH:mm"
     */
    public static String formatRelative(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // The year is compared first, so day-of-year values are only compared within the same
        // year.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd"：今天返回空串，其他日子返回"MM-dd"
     */
    public static String formatDateNotToday(String day) {
        Date date = parseDate(day, "yyyy-MM-dd");
        // Today is found by comparing strings, so only an exact zero-padded "yyyy-MM-dd" input
        // counts as today; an input that cannot be parsed also gives "".
        if (date == null || new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()).equals(day)) {
            return "";
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }
}
