/*
 * Converts between millisecond timestamps, Date and Calendar values and two fixed text layouts,
 * date-only and date-time, in the device's default time zone. Parsing funnels through parse, so
 * parseCalendar, dateToStamp and getWeek share its rule that unreadable text yields null. Each
 * maps that null to its own fallback: the current time, a ParseException or an empty string.
 */
package com.jallalor.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。日期文本为 yyyy-MM-dd，日期时间文本为 yyyy-MM-dd HH:mm:ss，时间戳为毫秒。
 */
public final class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private DateUtils() {
    }

    /**
     * A new formatter is made for each call because SimpleDateFormat keeps mutable state and
     * cannot be shared safely between threads.
     */
    private static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
    }

    private static SimpleDateFormat dateTimeFormat() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA);
    }

    /**
     * 今天，如 2019-10-23。
     */
    public static String getDate() {
        return dateFormat().format(new Date());
    }

    /**
     * DatePicker 回调的年、月（从 0 开始）、日 转成 yyyy-MM-dd，如 (2019, 9, 3) 得 2019-10-03。
     */
    public static String format(int year, int month, int dayOfMonth) {
        // No Date is involved, so values are neither checked nor normalised; the year is written
        // as given, and month and day are padded by fillZero.
        return year + "-" + fillZero(month + 1) + "-" + fillZero(dayOfMonth);
    }

    public static String format(long timeInMillis) {
        return dateFormat().format(new Date(timeInMillis));
    }

    public static String format(Date date) {
        return dateFormat().format(date);
    }

    /**
     * 解析 yyyy-MM-dd；解析不了时返回 null。
     */
    public static Date parse(String date) {
        try {
            return dateFormat().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析 yyyy-MM-dd 得到 Calendar；解析不了时为当前时间。
     */
    public static Calendar parseCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        // On failure, parse prints the stack trace and the Calendar keeps the moment it was
        // created.
        Date d = parse(date);
        if (d != null) {
            calendar.setTime(d);
        }
        return calendar;
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss。
     */
    public static String formatTime(long timeInMillis) {
        return dateTimeFormat().format(new Date(timeInMillis));
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss。
     */
    public static String getDateTime(long timeInMillis) {
        return dateTimeFormat().format(new Date(timeInMillis));
    }

    /**
     * 日期文本（年-月-日，月日可不补零）转毫秒时间戳文本；解析不了时抛出 ParseException。
     */
    public static String dateToStamp(String date) throws ParseException {
        Date d = parse(date);
        if (d == null) {
            throw new ParseException("unparseable date: " + date, 0);
        }
        return String.valueOf(d.getTime());
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss。
     */
    public static String stampToDate(long timeInMillis) {
        return dateTimeFormat().format(new Date(timeInMillis));
    }

    /**
     * 毫秒时间戳文本转 yyyy-MM-dd HH:mm:ss；为空或不是数字时原样返回。
     */
    public static String stampToDate(String timeInMillis) {
        // Blank text gives an empty string; otherwise trimmed text such as 1000 is read as
        // milliseconds, and text that is not a number is returned untrimmed.
        if (timeInMillis == null || timeInMillis.trim().length() == 0) {
            return "";
        }
        try {
            return stampToDate(Long.parseLong(timeInMillis.trim()));
        } catch (NumberFormatException e) {
            return timeInMillis;
        }
    }

    /**
     * 日期（年-月-日）是星期几，返回 "一" … "六"、"日"；解析不了时返回空串。
     */
    public static String getWeek(String date) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEKS,
        // whose first entry is Sunday; a Wednesday gives 4, which is index 3.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 本月的天数。
     */
    public static int getDayOfMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 不足两位时前面补 0，如 5 得 "05"。
     */
    public static String fillZero(int number) {
        // Negative numbers are not padded, so -3 stays -3, and values of 10 and up are returned as
        // they are.
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    public static String fillZero(String number) {
        if (number == null) {
            return "00";
        }
        String s = number.trim();
        // Trims first, so a padded 5 becomes 05; an empty string becomes 0, and text of two or
        // more characters is returned trimmed.
        return s.length() < 2 ? "0" + s : s;
    }
}
