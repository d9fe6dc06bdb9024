/*
 * Builds, configures and shows one of three wheel pickers: a date picker, a single time picker or
 * a date-and-time picker. It then relays the user's choice to caller-supplied listeners. A caller
 * starts with DayPickerSdk.build(activity), chains Builder setters, calls build(), then calls
 * onDayPicker, onTimePicker or onDateTimePicker. Each of those calls creates a new picker, applies
 * the stored settings, installs a callback and shows the picker. Each callback passes the raw
 * parts to one listener and a formatted string to another; either listener may be null. When
 * startHour and endHour are both 0, the time is not limited.
 */
package com.jallalor.bid.view;

import android.app.Activity;

import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.R;
import com.jallalor.ui.wheelpicker.picker.DateFutureMaintainPicker;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.jallalor.ui.wheelpicker.picker.TimeSingleLimitPicker;

import java.util.Calendar;

/**
 * Holds a copy of the Builder's values at the moment build() ran; the constructor is private, so
 * instances come only from Builder.build.
 */
public class DayPickerSdk {
    private Activity mActivity;
    private int dayPattern;
    private int defFocusColor;
    private int normalColor;
    private int cancleColor;
    private boolean topLineVisible;
    private int contentBackColor;
    private boolean topContentBackVisible;
    private int textSize;
    private boolean lineVisible;
    private int startYear;
    private int endYear;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    private boolean withWeeks;
    private OnYearMonthDayPickListener mOnYearMonthDayPickListener;
    private OnYearMonthDayWeakPickListener mOnYearMonthDayWeakPickListener;
    private int mode;
    private int startHour;
    private int endHour;
    private int startMinute;
    private int endMinute;
    private OnTimeSinglePickListener mOnTimeSinglePickListener;
    private OnTimeSinglePickStrListener mOnTimeSinglePickStrListener;
    private OnYearMonthDayTimeStrPickListener mOnYearMonthDayTimeStrPickListener;
    private OnYearMonthDayTimePickListener mOnYearMonthDayTimePickListener;

    /**
     * Parameters are positional and must match the argument order in Builder.build. Adding a
     * setting means adding a field here, a Builder field and setter, and an argument in build() at
     * the same position.
     */
    private DayPickerSdk(Activity mActivity, int dayPattern, int defFocusColor, int normalColor, int cancleColor, boolean topLineVisible,
                         int contentBackColor, boolean topContentBackVisible, int textSize, boolean lineVisible, int startYear, int endYear,
                         int selectYear, int selectMonth, int selectDay, boolean withWeeks, OnYearMonthDayPickListener mOnYearMonthDayPickListener,
                         OnYearMonthDayWeakPickListener mOnYearMonthDayWeakPickListener, int mode, int startHour,
                         int endHour, int startMinute, int endMinute, OnTimeSinglePickListener mOnTimeSinglePickListener,
                         OnTimeSinglePickStrListener mOnTimeSinglePickStrListener, OnYearMonthDayTimePickListener mOnYearMonthDayTimePickListener,
                         OnYearMonthDayTimeStrPickListener mOnYearMonthDayTimeStrPickListener
    ) {
        this.mActivity = mActivity;
        this.dayPattern = dayPattern;
        this.defFocusColor = defFocusColor;
        this.normalColor = normalColor;
        this.cancleColor = cancleColor;
        this.topLineVisible = topLineVisible;
        this.contentBackColor = contentBackColor;
        this.topContentBackVisible = topContentBackVisible;
        this.textSize = textSize;
        this.lineVisible = lineVisible;
        this.startYear = startYear;
        this.endYear = endYear;
        this.selectYear = selectYear;
        this.selectMonth = selectMonth;
        this.selectDay = selectDay;
        this.withWeeks = withWeeks;
        this.mOnYearMonthDayPickListener = mOnYearMonthDayPickListener;
        this.mOnYearMonthDayWeakPickListener = mOnYearMonthDayWeakPickListener;
        this.mode = mode;
        this.startHour = startHour;
        this.endHour = endHour;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        this.mOnTimeSinglePickListener = mOnTimeSinglePickListener;
        this.mOnTimeSinglePickStrListener = mOnTimeSinglePickStrListener;
        this.mOnYearMonthDayTimeStrPickListener = mOnYearMonthDayTimeStrPickListener;
        this.mOnYearMonthDayTimePickListener = mOnYearMonthDayTimePickListener;
    }

    /**
     * Entry point; the Builder reads its default colours from this activity's resources straight
     * away.
     */
    public static Builder build(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Uses the year range (by default this year to two years on), the preset year, month and day,
     * and all the builder's styling values. dayPattern goes to the picker's constructor unchanged.
     */
    public void onDayPicker() {
        DateFutureMaintainPicker picker = new DateFutureMaintainPicker(mActivity, dayPattern);
        picker.setTextColor(defFocusColor, normalColor);
        picker.setCancelTextColor(cancleColor);
        picker.setTopLineVisible(topLineVisible);
        picker.setContentBackColor(contentBackColor);
        picker.setTopContentBackVisible(topContentBackVisible);
        picker.setTextSize(textSize);
        picker.setLineVisible(lineVisible);
        picker.setRange(startYear, endYear);
        picker.setSelectedItem(selectYear, selectMonth, selectDay);
        picker.setOnDatePickListener(new DateFutureMaintainPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Both listeners may be set; when they are, the parts listener runs first and the
                // week listener second.
                if (mOnYearMonthDayPickListener != null) {
                    mOnYearMonthDayPickListener.onDatePicked(year, month, day);
                }

                if (mOnYearMonthDayWeakPickListener != null) {
                    // The week string is month, a dash, the day, two spaces, then 周 followed by
                    // whatever DateUtils.getWeek returns for "year-month-day". For month M and day
                    // D the string reads "M-D  周" plus that weekday text; the year is used only
                    // for the lookup.
                    String datetime = month + "-" + day;
                    datetime = datetime + "  周" + DateUtils.getWeek(year + "-" + month + "-" + day);
                    mOnYearMonthDayWeakPickListener.onDatePicked(datetime);
                }
            }
        });
        picker.show();
    }

    /**
     * mode goes to the picker's constructor (the Builder default is 0). Colours and the top line
     * come from the builder, but the top content background, the text size of 20 and the hidden
     * line are fixed here and ignore the builder's values.
     */
    public void onTimePicker() {
        TimeSingleLimitPicker picker = new TimeSingleLimitPicker(mActivity, mode);
        picker.setTextColor(defFocusColor, normalColor);
        picker.setCancelTextColor(cancleColor);
        picker.setTopLineVisible(topLineVisible);
        picker.setContentBackColor(contentBackColor);
        picker.setTopContentBackVisible(true);

        // Both hours being 0 (the Builder default, since it never sets them) turns the limit off
        // whatever the minutes are, and no range is passed in that case.
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);
        } else {
            // The range is set before the limit is switched on.
            picker.setRange(startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }
        picker.setTextSize(20);
        picker.setLineVisible(false);

        // The preset follows the current clock: with no limit, or strictly inside the hour range,
        // it uses the current hour and minute; at or before startHour it moves to startHour; at or
        // after endHour it moves to endHour. With a limit, the boundary hours fall to the two lower
        // branches.
        if ((startHour == 0 && endHour == 0) || (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour)) {
            // The three branches cover every hour. If the time is not unlimited and the hour is
            // not strictly inside the range, it must be at or before startHour or at or after
            // endHour. So a preset is always applied.
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
            // The minute becomes the later of the current minute and startMinute. With startHour 9
            // and startMinute 30, a clock of 8:45 gives 9:45 and 8:10 gives 9:30. A clock of 9:10
            // also lands here, because 9 is not greater than startHour, and gives 9:30.
            if (startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(startHour, Calendar.getInstance().get(Calendar.MINUTE));
            } else {
                picker.setSelectedItem(startHour, startMinute);
            }
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
            // The minute becomes the earlier of endMinute and the current minute. With endHour 18
            // and endMinute 0, a clock of 19:20 gives 18:00. With endMinute 30, a clock of 20:10
            // gives 18:10.
            if (endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(endHour, endMinute);
            } else {
                picker.setSelectedItem(endHour, Calendar.getInstance().get(Calendar.MINUTE));
            }
        }
        picker.setOnTimePickListener(new TimeSingleLimitPicker.OnTimeSinglePickListener() {
            @Override
            public void onTimeSinglePicked(String hour, String minute) {
                // 个位数分钟补零
                if (!minute.startsWith("0") && Integer.parseInt(minute) < 10) {
                    // A minute of 7 becomes 07, while 05 is left as it is. The hour is never
                    // padded. Integer.parseInt throws NumberFormatException if the picker hands
                    // over a non-numeric minute.
                    minute = "0" + minute;
                }

                // Both listeners receive the padded minute, so an hour of 9 with a minute of 5
                // reaches the parts listener as 9 and 05.
                if (mOnTimeSinglePickListener != null) {
                    mOnTimeSinglePickListener.onTimeSinglePicked(hour, minute);
                }

                if (mOnTimeSinglePickStrListener != null) {
                    // Joins hour and padded minute with a colon, for example 9 and 05 give 9:05.
                    String time = hour + ":" + minute;
                    mOnTimeSinglePickStrListener.onTimeSinglePicked(time);
                }
            }
        });
        picker.show();
    }

    /**
     * Unlike onTimePicker, the hour and minute window goes to setRange together with the years in
     * a single call, even when the limit is off. The value 3 is passed to the constructor as is.
     */
    public void onDateTimePicker() {
        DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(mActivity, 3);
        picker.setRange(startYear, endYear, startHour, startMinute, endHour, endMinute);

        // The same both-zero rule as in onTimePicker decides whether the time window is enforced.
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);
        } else {
            picker.setLimitTime(true);
        }


        if ((startHour == 0 && endHour == 0) || (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour)) {
            // The preset date here is always today, read from the clock; selectYear, selectMonth
            // and selectDay are not used by this picker. Calendar.MONTH counts from 0, hence the +
            // 1. The hour and minute follow the same branch rules as in onTimePicker.
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
            if (startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, Calendar.getInstance().get(Calendar.MINUTE));
            } else {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, startMinute);
            }
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
            if (endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), endHour, endMinute);
            } else {
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), endHour, Calendar.getInstance().get(Calendar.MINUTE));
            }
        }
        // Styling is applied after the range and preset. This method uses every builder value,
        // including text size, top content background and line visibility.
        picker.setTextColor(defFocusColor, normalColor);
        picker.setCancelTextColor(cancleColor);
        picker.setTopLineVisible(topLineVisible);
        picker.setContentBackColor(contentBackColor);
        picker.setTopContentBackVisible(topContentBackVisible);
        picker.setTextSize(textSize);
        picker.setLineVisible(lineVisible);
        picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if (mOnYearMonthDayTimePickListener != null) {
                    mOnYearMonthDayTimePickListener.onDateTimePicked(year, month, day, hour, minute);
                }

                if (mOnYearMonthDayTimeStrPickListener != null) {
                    // Produces "year-month-day hour:minute" with a single space. No padding is
                    // added, so each part appears exactly as the picker supplies it.
                    String s = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    mOnYearMonthDayTimeStrPickListener.onDateTimePicked(s);
                }
            }
        });
        picker.show();
    }

    /**
     * Receives the picked date as separate year, month and day strings from onDayPicker.
     */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    /**
     * Receives the "month-day  周weekday" string built in onDayPicker.
     */
    public interface OnYearMonthDayWeakPickListener {
        void onDatePicked(String dateWeek);
    }

    /**
     * Receives the hour and the zero-padded minute from onTimePicker.
     */
    public interface OnTimeSinglePickListener {
        void onTimeSinglePicked(String hour, String minute);
    }

    /**
     * Receives "hour:minute" from onTimePicker, with the minute zero-padded.
     */
    public interface OnTimeSinglePickStrListener {
        void onTimeSinglePicked(String time);
    }

    /**
     * Receives the combined "year-month-day hour:minute" string from onDateTimePicker.
     */
    public interface OnYearMonthDayTimeStrPickListener {
        void onDateTimePicked(String dateTime);
    }

    /**
     * Receives the five date and time parts as onDateTimePicker's picker delivers them.
     */
    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }


    /**
     * Collects settings with defaults; every setter returns this for chaining. Each build() call
     * creates a new DayPickerSdk from the current values, so one Builder can produce several
     * instances.
     */
    public static class Builder {

        private Activity mActivity;
        private int dayPattern;
        private int defFocusColor;
        private int normalColor;
        private int cancleColor;
        private boolean topLineVisible;
        private int contentBackColor;
        private boolean topContentBackVisible;
        private int textSize;
        private boolean lineVisible;
        private int startYear;
        private int endYear;
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private boolean withWeeks;
        private OnYearMonthDayPickListener mOnYearMonthDayPickListener;
        private OnYearMonthDayWeakPickListener mOnYearMonthDayWeakPickListener;

        private int mode;//小时模式
        /**
         * startHour, endHour, startMinute and endMinute are not set in the constructor and so
         * start at 0. This means the time pickers run without a limit unless both hours are set.
         */
        private int startHour;
        private int endHour;
        private int startMinute;
        private int endMinute;
        private OnTimeSinglePickListener mOnTimeSinglePickListener;
        private OnTimeSinglePickStrListener mOnTimeSinglePickStrListener;
        private OnYearMonthDayTimePickListener mOnYearMonthDayTimePickListener;
        private OnYearMonthDayTimeStrPickListener mOnYearMonthDayTimeStrPickListener;

        /**
         * Colours are resolved through the activity's resources here, so the activity must be
         * non-null before build() is reached. By default the year range runs from the current year
         * to two years later, and the preset is today.
         */
        private Builder(Activity activity) {
            this.mActivity = activity;
            this.dayPattern = 0;
            this.defFocusColor = mActivity.getResources().getColor(R.color.color_text_little_black);
            this.normalColor = mActivity.getResources().getColor(R.color.color_text_little_gray);
            this.cancleColor = mActivity.getResources().getColor(R.color.color_text_little_gray);
            this.topLineVisible = false;
            // This colour comes from a different R class than the other three defaults.
            this.contentBackColor = mActivity.getResources().getColor(com.jallalor.bid.activity.R.color.color_line_little_gray);
            this.topContentBackVisible = true;
            this.textSize = 20;
            this.lineVisible = false;
            this.startYear = Calendar.getInstance().get(Calendar.YEAR);
            this.endYear = Calendar.getInstance().get(Calendar.YEAR) + 2;
            this.selectYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives a month in 1 to 12 for the date
            // picker's preset.
            this.selectMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            this.selectDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            this.mode = 0;
        }

        public Builder dayPattern(int dayPattern) {
            this.dayPattern = dayPattern;
            return this;
        }

        public Builder defFocusColor(int defFocusColor) {
            this.defFocusColor = defFocusColor;
            return this;
        }

        public Builder normalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder cancleColor(int cancleColor) {
            this.cancleColor = cancleColor;
            return this;
        }

        public Builder topLineVisible(boolean topLineVisible) {
            this.topLineVisible = topLineVisible;
            return this;
        }

        public Builder contentBackColor(int contentBackColor) {
            this.contentBackColor = contentBackColor;
            return this;
        }

        public Builder topContentBackVisible(boolean topContentBackVisible) {
            this.topContentBackVisible = topContentBackVisible;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder lineVisible(boolean lineVisible) {
            this.lineVisible = lineVisible;
            return this;
        }

        /**
         * Years are stored unchecked; onDayPicker and onDateTimePicker pass them straight to the
         * picker's setRange.
         */
        public Builder startYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        public Builder endYear(int endYear) {
            this.endYear = endYear;
            return this;
        }

        public Builder selectYear(int selectYear) {
            this.selectYear = selectYear;
            return this;
        }

        public Builder selectMonth(int selectMonth) {
            this.selectMonth = selectMonth;
            return this;
        }

        public Builder selectDay(int selectDay) {
            this.selectDay = selectDay;
            return this;
        }

        /**
         * Stored and copied into DayPickerSdk; none of the three picker methods reads it.
         */
        public Builder withWeeks(boolean withWeeks) {
            this.withWeeks = withWeeks;
            return this;
        }

        public Builder onYearMonthDayPickListener(OnYearMonthDayPickListener onYearMonthDayPickListener) {
            this.mOnYearMonthDayPickListener = onYearMonthDayPickListener;
            return this;
        }

        public Builder onYearMonthDayWeakPickListener(OnYearMonthDayWeakPickListener onYearMonthDayWeakPickListener) {
            this.mOnYearMonthDayWeakPickListener = onYearMonthDayWeakPickListener;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Any non-zero hour here or in endHour turns the time limit on in both time pickers.
         */
        public Builder startHour(int startHour) {
            this.startHour = startHour;
            return this;
        }

        public Builder endHour(int endHour) {
            this.endHour = endHour;
            return this;
        }

        public Builder startMinute(int startMinute) {
            this.startMinute = startMinute;
            return this;
        }

        public Builder endMinute(int endMinute) {
            this.endMinute = endMinute;
            return this;
        }

        public Builder onTimeSinglePickListener(OnTimeSinglePickListener onTimeSinglePickListener) {
            this.mOnTimeSinglePickListener = onTimeSinglePickListener;
            return this;
        }

        public Builder onTimeSinglePickStrListener(OnTimeSinglePickStrListener onTimeSinglePickStrListener) {
            this.mOnTimeSinglePickStrListener = onTimeSinglePickStrListener;
            return this;
        }

        public Builder onYearMonthDayTimePickListener(OnYearMonthDayTimePickListener onYearMonthDayTimePickListener) {
            this.mOnYearMonthDayTimePickListener = onYearMonthDayTimePickListener;
            return this;
        }

        public Builder onYearMonthDayTimeStrPickListener(OnYearMonthDayTimeStrPickListener onYearMonthDayTimeStrPickListener) {
            this.mOnYearMonthDayTimeStrPickListener = onYearMonthDayTimeStrPickListener;
            return this;
        }

        /**
         * Copies the current values into a new DayPickerSdk; later setter calls do not affect
         * instances already built.
         */
        public DayPickerSdk build() {
            return new DayPickerSdk(mActivity, dayPattern, defFocusColor, normalColor, cancleColor, topLineVisible,
                    contentBackColor, topContentBackVisible, textSize, lineVisible, startYear, endYear,
                    selectYear, selectMonth, selectDay, withWeeks, mOnYearMonthDayPickListener, mOnYearMonthDayWeakPickListener,
                    mode, startHour, endHour, startMinute, endMinute, mOnTimeSinglePickListener,
                    mOnTimeSinglePickStrListener, mOnYearMonthDayTimePickListener, mOnYearMonthDayTimeStrPickListener);
        }
    }
}
