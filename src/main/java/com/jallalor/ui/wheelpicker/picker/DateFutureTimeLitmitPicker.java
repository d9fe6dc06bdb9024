/*
 * Builds a picker body of five wheels (year, month, day, hour and minute), each followed by a
 * label, and checks every selection against a reference date and time through DateTimeUtils. A
 * rejected selection snaps the wheel back to a stored index; an accepted one updates the shared
 * index fields. The zero-padded string lists years, months, days, hours and minutes feed the
 * wheels, and the selected*Index fields point into them. The getters read through those indexes,
 * and onSubmit passes their values to the listener subinterface that matches the mode.
 * makeCenterView reads the lists and fields as they stand when it runs, so setRange and
 * setSelectedItem only shape the first display if called before it.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * Styles every wheel and label from inherited WheelPicker fields (activity, textSize, text
 * colours, lineVisible, lineColor, offset).
 */
public class DateFutureTimeLitmitPicker extends WheelPicker {
    /**
     * Reference date and time set by the five-argument setSelectedItem. The month, day, hour and
     * minute listeners snap back to the index of these values; hourCurrent and minuteCurrent are
     * also overwritten on each accepted hour or minute.
     */
    private int yearCurrent;
    private int monthCurrent;
    private int dayCurrent;
    private int hourCurrent;
    private int minuteCurrent;

    /**
     * Source-only IntDef, so lint limits the constructor's mode argument to the five constants
     * below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY, HOUR_OF_DAY, HOUR})

    public @interface Mode {
    }

    /**
     * HOUR_OF_DAY and HOUR are not tested anywhere here: makeCenterView hides nothing for them,
     * and onSubmit sends them through the default YEAR_MONTH_DAY branch.
     */
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;
    public static final int HOUR_OF_DAY = 3;
    public static final int HOUR = 4;

    /**
     * Decides which wheels makeCenterView hides and which listener type onSubmit casts to.
     */
    private int mode;

    /**
     * Each list holds the wheel's items as strings: years are plain and the rest are padded by
     * DateUtils.fillZero. Every selected index must stay inside its list for the getters to work.
     */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();
    /**
     * A label is shown after its wheel only when it is not empty; setLabel replaces them.
     */
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";

    /**
     * An index of 0 means the first entry, and it also makes makeCenterView call setItems without
     * an explicit selection.
     */
    private int selectedYearIndex = 0;
    private int selectedMonthIndex = 0;
    private int selectedDayIndex = 0;
    private int selectedHourIndex = 0;
    private int selectedMinuteIndex = 0;

    private String hourLabel = "时", minuteLabel = "分";
    /**
     * Two-digit hour and minute, seeded from the clock in the constructor and replaced by
     * setSelectedItem. makeCenterView uses them as the initial items and parses them with
     * Integer.parseInt.
     */
    private String selectedHour = "", selectedMinute = "";

    /**
     * Filled by setRange, then narrowed in makeCenterView when the initial hour is the start or
     * end hour.
     */
    ArrayList<String> minutes = new ArrayList<>();
    ArrayList<String> hours = new ArrayList<>();
    /**
     * Bounds copied from setRange. When endMinuteTime is 0, the end hour itself is left out of
     * hours.
     */
    private int startMinuteTime=0;
    private int endMinuteTime=60;

    private int startHourTime=0;
    private int endHourTime=24;
    /**
     * When true, each accepted hour change calls DateTimeUtils.timeMinuteLimit on the minute
     * wheel.
     */
    private boolean isLimitTime=false;

    private OnDateTimePickListener onDateTimePickListener;

    public void setLimitTime(boolean limitTime) {
        isLimitTime = limitTime;
    }

    /**
     * Default year, month and day lists hold 2000..2050 (51 entries), 01..12 and 01..31; the
     * current hour and minute come from Calendar. hours stays empty until setRange runs.
     */
    public DateFutureTimeLitmitPicker(Activity activity, @Mode int mode) {
        super(activity);
        this.mode = mode;
        for (int i = 2000; i <= 2050; i++) {
            years.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            months.add(DateUtils.fillZero(i));
        }
        for (int i = 1; i <= 31; i++) {
            days.add(DateUtils.fillZero(i));
        }

        Calendar cal = Calendar.getInstance();
        selectedHour = DateUtils.fillZero(cal.get(Calendar.HOUR_OF_DAY));
        selectedMinute = DateUtils.fillZero(cal.get(Calendar.MINUTE));
    }

    /**
     * Builds the views in a fixed order, then hides some by mode and attaches listeners. The
     * listeners close over the final wheel variables and the shared index fields, so a year or
     * month change can refill the day wheel.
     */
    @Override
    @NonNull
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        // The year, month and day wheels use the activity's base context; the hour and minute
        // wheels and every label use the activity.
        final WheelView yearView = new WheelView(activity.getBaseContext());
        yearView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColorNormal, textColorFocus);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);
        layout.addView(yearView);

        final TextView yearLabelView = new TextView(activity);
        yearLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        yearLabelView.setTextSize(textSize);
        yearLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(yearLabel))
            yearLabelView.setText(yearLabel);
        layout.addView(yearLabelView);

        final WheelView monthView = new WheelView(activity.getBaseContext());
        monthView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        monthView.setTextSize(textSize);
        monthView.setTextColor(textColorNormal, textColorFocus);
        monthView.setLineVisible(lineVisible);
        monthView.setLineColor(lineColor);
        monthView.setOffset(offset);
        layout.addView(monthView);

        final TextView monthLabelView = new TextView(activity);
        monthLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        monthLabelView.setTextSize(textSize);
        monthLabelView.setTextColor(textColorFocus);

        if (!TextUtils.isEmpty(monthLabel))
            monthLabelView.setText(monthLabel);
        layout.addView(monthLabelView);

        final WheelView dayView = new WheelView(activity.getBaseContext());
        dayView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColorNormal, textColorFocus);
        dayView.setLineVisible(lineVisible);
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        layout.addView(dayView);

        final TextView dayLabelView = new TextView(activity);
        dayLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dayLabelView.setTextSize(textSize);
        dayLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(dayLabel))
            dayLabelView.setText(dayLabel);
        layout.addView(dayLabelView);

        // Unlike the other four wheels, the hour wheel gets no setOffset call.
        final WheelView hourView = new WheelView(activity);
        hourView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        hourView.setTextSize(textSize);
        hourView.setTextColor(textColorNormal, textColorFocus);
        hourView.setLineVisible(lineVisible);
        hourView.setLineColor(lineColor);
        layout.addView(hourView);

        final TextView hourLabelView = new TextView(activity);
        hourLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        hourLabelView.setTextSize(textSize);
        hourLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(hourLabel))
            hourLabelView.setText(hourLabel);
        layout.addView(hourLabelView);

        final WheelView minuteView = new WheelView(activity);
        minuteView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        minuteView.setTextSize(textSize);
        minuteView.setTextColor(textColorNormal, textColorFocus);
        minuteView.setLineVisible(lineVisible);
        minuteView.setLineColor(lineColor);
        minuteView.setOffset(offset);
        layout.addView(minuteView);

        final TextView minuteLabelView = new TextView(activity);
        minuteLabelView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        minuteLabelView.setTextSize(textSize);
        minuteLabelView.setTextColor(textColorFocus);

        if (!TextUtils.isEmpty(minuteLabel))
            minuteLabelView.setText(minuteLabel);
        layout.addView(minuteLabelView);

        // Only YEAR_MONTH and MONTH_DAY hide views. Hidden wheels are still built; in MONTH_DAY
        // the year wheel also gets no items or listener below.
        if (mode == YEAR_MONTH) {
            dayView.setVisibility(View.GONE);
            dayLabelView.setVisibility(View.GONE);
        } else if (mode == MONTH_DAY) {
            yearLabelView.setVisibility(View.GONE);
            yearView.setVisibility(View.GONE);
        }

        if (mode != MONTH_DAY) {
            if (!TextUtils.isEmpty(yearLabel))
                yearLabelView.setText(yearLabel);
            // Index 0 uses the plain setItems overload; any other index also passes the selection.
            if (selectedYearIndex == 0)
                yearView.setItems(years);
            else
                yearView.setItems(years, selectedYearIndex);
            yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    // A year that would put the date before today snaps back to the previous year.
                    if (DateTimeUtils.isDateBefore(item, getSelectedMonth(), getSelectedDay())) {
                        yearView.setItems(years, selectedYearIndex);
                        return;
                    }
                    // For an accepted year, days is rebuilt from DateUtils.calculateDaysInMonth
                    // for the chosen month: if it returns 28, days becomes 01..28.
                    selectedYearIndex = index;
                    days.clear();
                    int intYear = stringToYearMonthDay(item);
                    int maxDays = DateUtils.calculateDaysInMonth(intYear, stringToYearMonthDay(months.get(selectedMonthIndex)));
                    for (int i = 1; i <= maxDays; i++) {
                        days.add(DateUtils.fillZero(i));
                    }
                    // Clamps a day past the new month end to the last day: index 30 (day 31) with
                    // 30 days becomes index 29.
                    if (selectedDayIndex >= maxDays)
                        selectedDayIndex = days.size() - 1;
                    dayView.setItems(days, selectedDayIndex);
                }
            });
        }

        if (!TextUtils.isEmpty(monthLabel))
            monthLabelView.setText(monthLabel);
        if (selectedMonthIndex == 0)
            monthView.setItems(months);
        else
            monthView.setItems(months, selectedMonthIndex);
        monthView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Tests the combined date using the newly scrolled month. On rejection the wheel
                // goes to monthCurrent's index, not to the previous selection.
                boolean beforeToday = DateTimeUtils.isDateBefore(getSelectedYear(), months.get(index), getSelectedDay());
                if (beforeToday) {
                    // If monthCurrent is not in months, findItemIndex returns 0. For example, when
                    // setSelectedItem was never called, monthCurrent is 0, the search gives -1,
                    // and the result is 0.
                    selectedMonthIndex=findItemIndex( months,monthCurrent);
                    monthView.setItems(months, selectedMonthIndex);
                    return;
                }
                selectedMonthIndex = index;
                // In YEAR_MONTH the day wheel is hidden, so days is left as it is.
                if (mode != YEAR_MONTH) {
                    days.clear();
                    // The year comes from years.get(selectedYearIndex); in MONTH_DAY that index is
                    // only changed by setSelectedItem.
                    int maxDays = DateUtils.calculateDaysInMonth(stringToYearMonthDay(years.get(selectedYearIndex)), stringToYearMonthDay(item));
                    for (int i = 1; i <= maxDays; i++) {
                        days.add(DateUtils.fillZero(i));
                    }
                    if (selectedDayIndex >= maxDays)
                        selectedDayIndex = days.size() - 1;
                    dayView.setItems(days, selectedDayIndex);
                }
            }
        });

        if (mode != YEAR_MONTH) {
            if (!TextUtils.isEmpty(dayLabel))
                dayLabelView.setText(dayLabel);
            if (selectedDayIndex == 0)
                dayView.setItems(days);
            else
                dayView.setItems(days, selectedDayIndex);
            dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    // Compares the candidate day with the reference date, passed as unpadded
                    // strings: monthCurrent 5 becomes "5".
                    boolean beforeCurrentDay = DateTimeUtils.isDateBeforeDate(getSelectedYear(), getSelectedMonth(), days.get(index), yearCurrent + "", monthCurrent + "", dayCurrent + "");
                    if (beforeCurrentDay) {
                        selectedDayIndex = findItemIndex(days, dayCurrent);
                        dayView.setItems(days, selectedDayIndex);
                        return;
                    }

                    // Days flagged by DateTimeUtils.isDateOneYearAfter are rejected too. Both
                    // rejections go back to dayCurrent's index.
                    boolean overOneYear = DateTimeUtils.isDateOneYearAfter(getSelectedYear(), getSelectedMonth(), days.get(index));
                    if (overOneYear) {
                        selectedDayIndex = findItemIndex(days, dayCurrent);
                        dayView.setItems(days, selectedDayIndex);
                        return;
                    }
                    // An accepted day only updates the index; the hour and minute wheels are not
                    // refreshed.
                    selectedDayIndex = index;


                }
            });
        }


        // The hour wheel is seeded with the selectedHour string, and selectedHourIndex is then
        // found by numeric value so the getter matches the wheel.
        hourView.setItems(hours,selectedHour);
        selectedHourIndex = findItemIndex(hours, Integer.parseInt(selectedHour));
        // At the start hour, minutes run from startMinuteTime to 59: a 09:30 start at hour 09
        // gives 30..59 (30 entries). At the end hour with a nonzero end minute they run from 0 to
        // endMinuteTime-1. Otherwise the list from setRange is kept.
        if(Integer.parseInt(selectedHour)==startHourTime){
            minutes.clear();
            for(int i=startMinuteTime;i<60;i++){
                minutes.add(DateUtils.fillZero(i));
            }
        }else  if(Integer.parseInt(selectedHour)==endHourTime&&endMinuteTime!=0){
            minutes.clear();
            for(int i=0;i<endMinuteTime;i++){
                minutes.add(DateUtils.fillZero(i));
            }
        }

              minuteView.setItems(minutes,selectedMinute);
              // If selectedMinute is not in the narrowed list, findItemIndex falls back to index
              // 0, the first allowed minute.
              selectedMinuteIndex = findItemIndex(minutes, Integer.parseInt(selectedMinute));
          hourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(boolean isUserScroll, int index, String item) {
                            // Tests the full date and time with the candidate hour and the
                            // currently selected minute. On rejection the wheel goes to
                            // hourCurrent's index.
                            boolean beforeNow = DateTimeUtils.isDateBefore(getSelectedYear(), getSelectedMonth(), getSelectedDay(), hours.get(index), getSelectedMinute());
                            if (beforeNow) {
                                selectedHourIndex=findItemIndex(hours,hourCurrent);
                                hourView.setItems(hours, selectedHourIndex);
                                return;
                            }

                            // An accepted hour becomes the new reference hour, so the next
                            // rejected hour snaps back here rather than to the setSelectedItem
                            // value.
                            hourCurrent=Integer.parseInt(item);
                            selectedHourIndex = index;
                            if(isLimitTime){

                                // Hands the minute wheel, the shared minutes list and the range
                                // bounds to DateTimeUtils.timeMinuteLimit. selectedMinuteIndex is
                                // not recomputed, so getSelectedMinute reads whatever entry now
                                // sits at that index.
                                DateTimeUtils.timeMinuteLimit(minuteView,item,startHourTime,startMinuteTime,minutes,endHourTime,endMinuteTime,selectedMinute);
                            }
                        }
                    });


                     minuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(boolean isUserScroll, int index, String item) {

                            // Same check with the candidate minute and the selected hour; on
                            // rejection the wheel goes to minuteCurrent's index.
                            boolean beforeNow=DateTimeUtils.isDateBefore(getSelectedYear(), getSelectedMonth(), getSelectedDay(),  getSelectedHour(),minutes.get(index));
                            if(beforeNow){
                                selectedMinuteIndex=findItemIndex(minutes,minuteCurrent);
                                minuteView.setItems(minutes,selectedMinuteIndex);
                                return;
                            }
                            // An accepted minute updates minuteCurrent, the index and
                            // selectedMinute together.
                            minuteCurrent=Integer.parseInt(item);
                            selectedMinuteIndex=index;
                            selectedMinute=item;
                        }
                    });

        return layout;
    }

    /**
     * Returns early without a listener. Otherwise all five getters run before the switch, so every
     * list must be non-empty at the stored index, even in modes that drop some values. The
     * listener must match the mode or the cast throws ClassCastException: OnYearMonthPickListener
     * for YEAR_MONTH, OnMonthDayPickListener for MONTH_DAY, and OnYearMonthDayTimePickListener for
     * all other modes.
     */
    @Override
    protected void onSubmit() {
        if (null == onDateTimePickListener)
            return;
        String year = getSelectedYear();
        String month = getSelectedMonth();
        String day = getSelectedDay();
        String hour = getSelectedHour();
        String minute = getSelectedMinute();
        switch (mode) {
            case YEAR_MONTH:
                ((OnYearMonthPickListener) onDateTimePickListener).onDateTimePicked(year, month, hour, minute);
                break;
            case MONTH_DAY:
                ((OnMonthDayPickListener) onDateTimePickListener).onDateTimePicked(month, day, hour, minute);
                break;
            case YEAR_MONTH_DAY:
            default:
                ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(year, month, day, hour, minute);
                break;
        }
    }

    /**
     * Each getter returns the wheel text at the stored index, so months and days come back
     * zero-padded, for example "03".
     */
    public String getSelectedYear() {
        return years.get(selectedYearIndex);
    }

    public String getSelectedMonth() {
        return months.get(selectedMonthIndex);
    }

    public String getSelectedDay() {
        return days.get(selectedDayIndex);
    }

    public String getSelectedHour() {
        return hours.get(selectedHourIndex);
    }

    public String getSelectedMinute() {
        return minutes.get(selectedMinuteIndex);
    }

    /**
     * Strips one leading zero before parsing, so "08" becomes 8. It is only called with year and
     * month strings.
     */
    private int stringToYearMonthDay(String item) {
        if (item.startsWith("0")) {
            item = item.substring(1);
        }
        return Integer.parseInt(item);
    }

    /**
     * Only views built afterwards use the new labels, because makeCenterView copies them into its
     * TextViews.
     */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel, String hourLabel,
                         String minuteLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    /**
     * 设置年份范围及可选的时间范围
     *
     * @param startYear   开始年份
     * @param endYear     结束年份
     * @param startHour   开始的小时
     * @param startMinute 开始的分钟
     * @param endHour     结束的小时
     * @param endMinute   结束的分钟
     */
    public void setRange(int startYear, int endYear,int startHour, int startMinute,int endHour, int endMinute) {
        // years is cleared first, but hours and minutes are only appended to, so every call adds
        // more entries to them.
        years.clear();
        startMinuteTime=startMinute;
        endMinuteTime =endMinute;

        startHourTime=startHour;
        endHourTime = endHour;

        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }

        // When endHour is 0, or start is not below end, all 24 hours 00..23 are used. Otherwise
        // hours run from start to end, with the end hour included only when endMinute is nonzero:
        // 8:00–18:30 gives 08..18 (11 entries) and 8:00–18:00 gives 08..17 (10 entries).
        if ((endHourTime!=0)) {
            if (startHourTime <endHourTime) {

                if(endMinute !=0){
                    for (int j = startHourTime; j <= endHourTime; j++) {
                        hours.add(DateUtils.fillZero((j)));
                    }

                }else{
                    for (int j = startHourTime; j < endHourTime; j++) {
                        hours.add(DateUtils.fillZero((j)));
                    }
                }

            }else {
                for (int j = 0; j < 24; j++) {
                    hours.add(DateUtils.fillZero((j)));
                }
            }

        }else {
            for (int j = 0; j < 24; j++) {
                hours.add(DateUtils.fillZero((j)));
            }
        }

        // All 60 minutes 00..59 are added; makeCenterView narrows them at the boundary hours.
        for (int i = 0; i < 60; i++) {
            minutes.add(DateUtils.fillZero((i)));
        }

    }


    /**
     * Binary search whose comparator strips one leading zero from both sides and compares the
     * numbers; the int target is boxed and read through toString. The list must be in ascending
     * numeric order, as every list built here is. A missing target gives a negative result, which
     * becomes 0: searching 45 in minutes 30..59 returns 0.
     */
    private int findItemIndex(ArrayList<String> data, int target) {
         int index = Collections.binarySearch(data, target, new Comparator<Object>() {
           @Override
           public int compare(Object o, Object t1) {
               String s0 = o.toString();
               String s1 = t1.toString();
               // 列表数据为补零格式（如 08），去掉前导 0 后按数字比较
               if(s1.length()>1&&s1.startsWith("0")){
                   s1=s1.substring(1);
               }
               if(s0.length()>1&&s0.startsWith("0")){
                   s0=s0.substring(1);
               }
               return Integer.parseInt(s0) - Integer.parseInt(s1);
                }
          });
               if(index<0){
                   index=0;
               }
              return index;
    }




    /**
     * Sets the initial indexes and the reference values that the month, day, hour and minute
     * listeners snap back to. The day lookup uses the current days list, which defaults to 01..31,
     * and hour and minute are kept as padded strings rather than indexes.
     */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {

        selectedYearIndex = findItemIndex(years, year);
        selectedMonthIndex = findItemIndex(months, month);
        selectedDayIndex = findItemIndex(days, day);
        selectedHour=DateUtils.fillZero(hour);
        selectedMinute=DateUtils.fillZero(minute);

        this.yearCurrent=year;
        this.monthCurrent=month;
        this.dayCurrent=day;
        this.hourCurrent=hour;
        this.minuteCurrent=minute;

    }

    /**
     * Two-value form for the two-wheel modes: in MONTH_DAY the arguments are month and day,
     * otherwise year and month. The *Current fields are left unchanged, so snap-backs use earlier
     * values, or 0 if none were set.
     */
    public void setSelectedItem(int currentYearOrMonth, int currentMonthOrDay) {
        if (mode == MONTH_DAY) {
            selectedMonthIndex = findItemIndex(months, currentYearOrMonth);
            selectedDayIndex = findItemIndex(days, currentMonthOrDay);
        } else {
            selectedYearIndex = findItemIndex(years, currentYearOrMonth);
            selectedMonthIndex = findItemIndex(months, currentMonthOrDay);
        }
    }

    /**
     * Stored as the marker type; onSubmit casts it according to mode.
     */
    public void setOnDateTimePickListener(OnDateTimePickListener onDateTimePickListener) {
        this.onDateTimePickListener = onDateTimePickListener;
    }

    /**
     * Marker supertype with no methods, so a single field can hold any of the three callbacks.
     */
    public interface OnDateTimePickListener {
    }

    /**
     * Used for YEAR_MONTH; it still receives hour and minute.
     */
    public interface OnYearMonthPickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String hour, String minute);
    }

    /**
     * Used for MONTH_DAY; the year is not passed.
     */
    public interface OnMonthDayPickListener extends OnDateTimePickListener {
        void onDateTimePicked(String month, String day, String hour, String minute);
    }

    /**
     * Used for YEAR_MONTH_DAY, HOUR_OF_DAY and HOUR through onSubmit's default branch.
     */
    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

}
