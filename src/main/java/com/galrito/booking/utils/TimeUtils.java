/*
 * Formats epoch milliseconds with shared SimpleDateFormat patterns, names the weekday, and counts
 * nights between dates by snapping both to midnight in the device's default time zone.
 */
package com.galrito.booking.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and the number of nights between two dates. Times are milliseconds since the epoch.
 */
public class TimeUtils {

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat YEAR_TO_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_MONTH_DAY = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat CHINESE_DATE_FORMAT_DATE = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * 86,400,000 ms in one day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    public static String getTime(String timeInMillis, SimpleDateFormat dateFormat) {
        // The string must hold a decimal millisecond count; anything else makes Long.parseLong
        // throw NumberFormatException.
        return getTime(Long.parseLong(timeInMillis), dateFormat);
    }

    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    public static String getTime(String timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    public static String getStringTime(String timeInMillis, SimpleDateFormat dateFormat) {
        return getTime(timeInMillis, dateFormat);
    }

    public static String getWeekDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEK_DAYS
        // starting at Sunday: Saturday gives 6.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Nights from the day of start to the day of end (calendar days, time of day ignored).
     */
    public static long getTimeDistance(Date start, Date end) {
        // Rounding instead of truncating absorbs days of 23 or 25 hours at daylight-saving
        // changes: 23 hours gives 0.958, which rounds to 1. A start on the same day gives 0, and
        // an end before the start gives a negative count.
        return Math.round((startOfDay(end) - startOfDay(start)) / (double) DAY);
    }

    private static long startOfDay(Date date) {
        // Uses the default time zone, so the midnight boundaries are the device's own.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
