/*
 * Number padding and month-length helpers for the pickers.
 */
package com.jallalor.ui.wheelpicker.util;

import java.util.Calendar;

/**
 * 选择器用的日期工具
 */
public class DateUtils {

    /**
     * 个位数前补 0，如 5 → "05"，12 → "12"
     */
    public static String fillZero(int number) {
        // Only 0 to 9 get a leading zero; 10 and up, and negatives such as -3, come back
        // unchanged.
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /**
     * 某年某月的天数，如 (2024, 2) → 29
     */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's day and time so only year and month count. Month is 1-based here,
        // so month - 1 converts it for Calendar.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
