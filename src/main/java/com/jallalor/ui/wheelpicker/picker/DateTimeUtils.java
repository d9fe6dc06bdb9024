/*
 * Static helpers for a wheel date and time picker. The boolean methods join separate year, month,
 * day and optionally hour and minute strings, parse them with SimpleDateFormat, and compare the
 * millisecond values against today, the current minute, a given timestamp, another date, or the
 * same day next year; each returns false when a string fails to parse. The two minute-limit
 * methods rebuild a caller-owned minute list according to whether the chosen hour equals the lower
 * or upper bound hour, then hand it to the WheelView with a selection. One of them offers every
 * minute and the other only "00" and "30". findItemIndex turns a bound minute into a list index
 * for that selection.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.text.TextUtils;

import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateTimeUtils {

    public static boolean isDateBefore(String year, String month, String day) {
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting now and parsing it back drops the time of day, so the reference is today's
        // midnight; a date equal to today gives a difference of 0 and returns false.
        String todayDate = sdf.format(today);
        try {
            Date now = sdf.parse(todayDate);
            // Parsing ignores the count of pattern letters, so unpadded fields such as a month of
            // "3" are accepted.
            long nowTime = sdf.parse(year + "-" + month + "-" + day).getTime();
            long todayTime = now.getTime();
            long differense = (nowTime - todayTime);
            return differense < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A ParseException is printed and the method reports false instead of throwing.
        return false;
    }

    /**
     * Returns true only when the first date is strictly earlier than the out date; both parse to
     * midnight of their day, so equal days give false.
     */
    public static boolean isDateBeforeDate(String year, String month, String day, String outYear, String outMonth, String outDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date outDate = sdf.parse(outYear + "-" + outMonth + "-" + outDay);
            long dateTime = sdf.parse(year + "-" + month + "-" + day).getTime();
            long outTime = outDate.getTime();
            long differense = (dateTime - outTime);
            return differense < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isDateBefore(String year, String month, String day, String hour, String min) {
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The round trip through the minute pattern drops seconds and milliseconds: at 10:30:45
        // the reference is 10:30, so an input of 10:30 gives 0 and returns false while 10:29
        // returns true.
        String todayDate = sdf.format(today);
        try {
            Date now = sdf.parse(todayDate);
            long nowTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + min).getTime();
            long todayTime = now.getTime();
            long differense = (nowTime - todayTime);
            return differense < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断传入时间是否早于 nowStamp（格式 yyyy-MM-dd HH:mm）
     */
    public static boolean isDateNowOverBefore(String nowStamp, String year, String month, String day, String hour, String min) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // A nowStamp that does not fit yyyy-MM-dd HH:mm makes parse throw, and the method then
            // returns false.
            Date now = sdf.parse(nowStamp);
            long nowTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + min).getTime();
            long todayTime = now.getTime();
            long differense = (nowTime - todayTime);
            return differense < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断传入时间是否早于系统当前时间（精确到分钟）
     */
    public static boolean isDateLitmitTime(String year, String month, String day, String hour, String min) {
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String todayDate = sdf.format(today);
        try {
            Date now = sdf.parse(todayDate);
            long nowTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + min).getTime();
            long todayTime = now.getTime();
            long differense = (nowTime - todayTime);
            return differense < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isDateOneYearAfter(String year, String month, String day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nextYear = null;
        // Builds the same month and day one year ahead from three separate Calendar reads;
        // Calendar months are 0-based, hence the + 1, and the fields are left unpadded.
        String nextYearDate = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        try {
            Date selectDate = sdf.parse(year + "-" + month + "-" + day);
            nextYear = sdf.parse(nextYearDate);
            long selectTime = selectDate.getTime();
            long nextTime = nextYear.getTime();
            long differense = (selectTime - nextTime);
            // Strictly after: the date exactly one year ahead returns false and the day after it
            // returns true.
            return differense > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据所选小时限制分钟列表的取值范围
     */
    public static void timeMinuteLimit(WheelView wheelView, String hour, int minHour, int minMinute, ArrayList<String> minutes, int maxHour, int maxMinute, String oldSelectedMinute) {
        // Three cases by hour: the lower bound hour trims the start of the list, the upper bound
        // hour trims its end, and any other hour gets the full 0 to 59 list; the same list object
        // is cleared and refilled, so the caller's reference sees the new items.
        if (Integer.parseInt(hour) == minHour) {
            minutes.clear();
            if (minMinute != 0) {
                // Example: minMinute 15 gives "15" to "59", 45 entries.
                for (int i = minMinute; i < 60; i++) {
                    minutes.add(DateUtils.fillZero(i));
                }
                // A previous minute at or below the bound moves the selection to minMinute, found
                // at index 0 since the list starts there; a later minute such as 40 stays
                // selected.
                if (Integer.parseInt(oldSelectedMinute) <= minMinute) {
                    wheelView.setItems(minutes,findItemIndex(minutes, minMinute));
                } else {
                    wheelView.setItems(minutes,oldSelectedMinute);
                }
            } else {
                // The list was just cleared, so for the lower bound hour with minMinute 0 this
                // rebuild to all 60 minutes runs on every call.
                if (minutes.size() != 60) {
                    minutes.clear();
                    for (int i = 0; i < 60; i++) {
                        minutes.add(DateUtils.fillZero(i));
                    }
                    if (Integer.parseInt(oldSelectedMinute) <= minMinute) {
                        wheelView.setItems(minutes, findItemIndex(minutes, minMinute));
                    } else {
                        wheelView.setItems(minutes, oldSelectedMinute);
                    }
                }
            }
        } else if (Integer.parseInt(hour) == maxHour) {
            minutes.clear();
            if (maxMinute != 0) {
                // The upper bound itself is excluded: maxMinute 45 gives "00" to "44".
                for (int i = 0; i < maxMinute; i++) {
                    minutes.add(DateUtils.fillZero(i));
                }
                if (Integer.parseInt(oldSelectedMinute) >= maxMinute) {
                    wheelView.setItems(minutes, findItemIndex(minutes, maxMinute));
                } else {
                    wheelView.setItems(minutes, oldSelectedMinute);
                }
            } else {
                if (minutes.size() != 60) {
                    minutes.clear();
                    for (int i = 0; i < 60; i++) {
                        minutes.add(DateUtils.fillZero(i));
                    }
                    wheelView.setItems(minutes, oldSelectedMinute);
                }
            }
        } else {
            // For any other hour the list is rebuilt and the wheel reset only when it does not
            // already hold 60 entries; otherwise the wheel's items and selection are left as they
            // are.
            if (minutes.size() != 60) {
                minutes.clear();
                for (int i = 0; i < 60; i++) {
                    minutes.add(DateUtils.fillZero(i));
                }
                wheelView.setItems(minutes, oldSelectedMinute);
            }

        }
    }

    /**
     * Same case split as timeMinuteLimit, but in half-hour steps, so each list holds only "00",
     * "30" or both.
     */
    public static void timeMinuteLimitConfirm(WheelView wheelView, String hour, int minHour, int minMinute, ArrayList<String> minutes, int maxHour, int maxMinute, String oldSelectedMinute) {
        if (Integer.parseInt(hour) == minHour) {
            minutes.clear();
            // Half-hour steps: a lower bound from 1 to 30 leaves only "30"; any other lower bound
            // keeps both "00" and "30".
            if (minMinute != 0 && minMinute <= 30) {
                minutes.add(DateUtils.fillZero(30));
                // Example: minMinute 15 gives the list "30"; a previous minute of 10 searches for
                // 15, misses, and findItemIndex falls back to index 0, which is "30".
                if (Integer.parseInt(oldSelectedMinute) <= minMinute) {
                    wheelView.setItems(minutes, findItemIndex(minutes, minMinute));
                } else {
                    wheelView.setItems(minutes, oldSelectedMinute);
                }
            } else {
                minutes.clear();
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        minutes.add(DateUtils.fillZero(i));
                    } else {
                        minutes.add(DateUtils.fillZero(30));
                    }
                }
                if (Integer.parseInt(oldSelectedMinute) <= minMinute) {
                    wheelView.setItems(minutes, findItemIndex(minutes, minMinute));
                } else {
                    wheelView.setItems(minutes, oldSelectedMinute);
                }
            }
        } else if (Integer.parseInt(hour) == maxHour) {
            minutes.clear();
            if (maxMinute != 0) {
                // An upper bound from 1 to 29 leaves only "00", and 30 or more keeps "00" and
                // "30"; a bound of 0 at the upper hour gives both with no check of the previous
                // minute.
                if (maxMinute < 30) {
                    minutes.add(DateUtils.fillZero(0));
                } else {
                    for (int i = 0; i < 2; i++) {
                        if (i == 0) {
                            minutes.add(DateUtils.fillZero(i));
                        } else {
                            minutes.add(DateUtils.fillZero(30));
                        }
                    }
                }
                if (Integer.parseInt(oldSelectedMinute) >= maxMinute) {
                    wheelView.setItems(minutes, findItemIndex(minutes, maxMinute));
                } else {
                    wheelView.setItems(minutes, oldSelectedMinute);
                }
            } else {
                minutes.clear();
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        minutes.add(DateUtils.fillZero(i));
                    } else {
                        minutes.add(DateUtils.fillZero(30));
                    }
                }
                wheelView.setItems(minutes, oldSelectedMinute);
            }
        } else {
            // Other hours rebuild only when the list is not already two entries long, the
            // counterpart of the 60-entry check in timeMinuteLimit.
            if (minutes.size() != 2) {
                minutes.clear();
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        minutes.add(DateUtils.fillZero(i));
                    } else {
                        minutes.add(DateUtils.fillZero(30));
                    }
                }

                wheelView.setItems(minutes, oldSelectedMinute);
            }

        }
    }

    /**
     * The binary search relies on the list being sorted by numeric value, which the ascending
     * lists built above are.
     */
    private static int findItemIndex(ArrayList<String> lis,int selected) {
        int index = Collections.binarySearch(lis, selected, new Comparator<Object>() {
            @Override
            public int compare(Object O1, Object O2) {
                // Collections.binarySearch passes the list element as O1 and the int key as O2;
                // one leading zero is stripped from each before parsing, so "05" compares as 5.
                String op1 = O1.toString();
                String op2 = O2.toString();
                if (op1.startsWith("0")) {
                    op1 = op1.substring(1);
                }

                if (op2.startsWith("0")) {
                    op2 = op2.substring(1);
                }
                // A key of 0 becomes an empty string after stripping, so it is mapped back to "0"
                // before parsing.
                op2 = TextUtils.isEmpty(op2) ? "0" : op2;
                return Integer.parseInt(op1) - Integer.parseInt(op2);
            }
        });
        // A miss gives a negative insertion point, which becomes index 0, the first item; example:
        // key 20 in "15" to "59" returns 5.
        return index < 0 ? 0 : index;
    }
}
