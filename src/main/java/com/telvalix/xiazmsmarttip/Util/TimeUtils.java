package com.telvalix.xiazmsmarttip.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Date strings as the reminder editor writes them: date "yyyy年MM月dd日", time "H时mm分ss秒", and the
 * stored form date + "\r" + time. All use the default locale and time zone.
 */
public class TimeUtils {

    private static final String DATE_PATTERN = "yyyy年MM月dd日";
    private static final String TIME_PATTERN = "H时mm分ss秒";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String paseDate(long time) {
        return format(DATE_PATTERN, time);
    }

    public static String paseTime(long time) {
        return format(TIME_PATTERN, time);
    }

    public static String getCurrentDate() {
        return paseDate(System.currentTimeMillis());
    }

    public static String getCurrentDate_Time() {
        return paseTime(System.currentTimeMillis());
    }

    /**
     * AlarmUtil compares this with the stored date string, so it must match the editor's format.
     */
    public static String getAlertTimeNow() {
        return getAlertTimeLayter(System.currentTimeMillis());
    }

    public static String getAlertTimeLayter(long time) {
        return paseDate(time) + "\r" + paseTime(time);
    }

    /**
     * Parses the stored form (date + "\r" + time) to milliseconds; 0 when it cannot be parsed.
     */
    public static long getLongTime(String dateTime) {
        try {
            return new SimpleDateFormat(DATE_PATTERN + "\r" + TIME_PATTERN, Locale.getDefault())
                    .parse(dateTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getWeekDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Whole days from now until time, truncated toward zero (negative once time has passed).
     */
    public static long delayTime(long time) {
        return (time - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
    }

    /**
     * A new unique id; it is also used as a file name, so it has no dashes.
     */
    public static String createID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
