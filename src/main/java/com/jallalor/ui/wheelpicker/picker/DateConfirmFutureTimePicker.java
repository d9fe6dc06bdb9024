/*
 * Builds a picker body of five wheels for year, month, day, hour and minute, each followed by a
 * label, and rejects choices that the DateTimeUtils checks flag against a reference time. setRange
 * fills the year, hour and minute lists, and setSelectedItem records the reference time. Both
 * should run before makeCenterView, which reads those lists and the initial selections that come
 * from setAutoItem or the clock. Each wheel listener checks its candidate together with the other
 * current selections, then either snaps back to the last accepted value or stores the new index;
 * year and month changes also rebuild the day list. The selected indices are shared state, read by
 * the getters and by onSubmit, which passes the chosen strings to the listener interface that
 * matches the mode.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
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
 * 类描述：时间选择器，带时分，可以指定起始年份和结束年份，可以选择时分作为起始时间（精确到点不能到分）
 * 包含年月日时分    年月日     月日     时分      etc.
 * 范围可以指定到时分级别
 */
public class DateConfirmFutureTimePicker extends WheelPicker {

    /**
     * Marker for the mode constants; it is retained only in source, so it has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * Only YEAR_MONTH and MONTH_DAY hide wheels in makeCenterView and have their own callback type
     * in onSubmit. HOUR_OF_DAY and HOUR get the full five-wheel layout and the year-month-day
     * callback.
     */
    public static final int YEAR_MONTH_DAY = 0;//年月日
    public static final int YEAR_MONTH = 1;//年月
    public static final int MONTH_DAY = 2;//月日
    public static final int HOUR_OF_DAY = 3;//时分
    public static final int HOUR = 4;//时

    @Mode
    private int mode;
    /**
     * Lists of display strings (months and days zero-padded). The selected*Index fields below are
     * positions in these lists.
     */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();
    private OnDateTimePickListener onDateTimePickListener;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日"; // 年月日标签
    /**
     * The getters read these indices directly, so each must stay within the size of its list.
     */
    private int selectedYearIndex = 0;
    private int selectedMonthIndex = 0;
    private int selectedDayIndex = 0;
    private int selectedHourIndex = 0;//时
    private int selectedMinuteIndex = 0;//分
    private String hourLabel = "时", minuteLabel = "分"; // 时分标签
    /**
     * Zero-padded start values for the hour and minute wheels. The constructor seeds them from the
     * clock and setAutoItem can replace them; selectedMinute also changes when a minute choice is
     * accepted.
     */
    private String selectedHour = "";
    private String selectedMinute = "";
    ArrayList<String> minutes = new ArrayList<>();
    ArrayList<String> hours = new ArrayList<>();
    /**
     * Bounds set by setRange. They shape the hour list and drive saleStartTime, timeNowFind and
     * the minute limiting.
     */
    private int startMinuteTime = 0;//开始时间分（12：30则data=30）
    private int endMinuteTime = 60;//结束时间分（12：00则data=0）
    private int startHourTime = 0;//开始时间时
    private int endHourTime = 24;//结束时间时
    private boolean isLimitTime = false;//是否需要做选择的日没有时间限制（因为有可能有些选分为;若当前小时为最大能选小时则分钟选择只有结束时间的分
    /**
     * Last accepted value of each field, first set by setSelectedItem. Listeners snap back to
     * these on rejection; accepted day, hour and minute choices overwrite their fields, but
     * monthCurrent is only set here.
     */
    private int yearCurrent;
    private int monthCurrent;
    private int dayCurrent;
    private int hourCurrent;
    private int minuteCurrent;
    /**
     * Joined without zero padding, so month 3 and minute 5 appear as "3" and "5". Passed to
     * DateTimeUtils.isDateNowOverBefore by the month, day, hour and minute listeners.
     */
    private String timeNowOver;//参照时间
    /**
     * Raw values passed to setAutoItem, stored next to the indices it derives from them.
     */
    private int yearAuto;
    private int monthAuto;
    private int dayAuto;
    private int hourAuto;
    private int minuteAuto;

    /**
     * 设置参照时间
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        // The current fields and the reference fields get the same values. Accepted choices later
        // overwrite the current fields, while the reference fields stay fixed for the day check
        // and timeNowFind.
        this.yearCurrent=year;
        this.monthCurrent=month;
        this.dayCurrent=day;
        this.hourCurrent=hour;
        this.minuteCurrent=minute;
        this.referenceYear=year;
        this.referenceMonth=month;
        this.referenceDay=day;
        this.referenceHour=hour;
        this.referenceMinute=minuteCurrent;
        timeNowOver=yearCurrent+"-"+monthCurrent+"-"+dayCurrent+" "+hourCurrent+":"+minuteCurrent;
    }
    public void setAutoItem(int year, int month, int day, int hour, int minute) {
        // Lookups go through findItemIndex, so the lists must already hold their final items
        // (setRange replaces years). A value missing from a list gives index 0.
        selectedYearIndex = findItemIndex(years, year);
        selectedMonthIndex = findItemIndex(months, month);
        selectedDayIndex = findItemIndex(days, day);
        // Hour and minute are kept as padded strings, not indices, because hours and minutes may
        // still be empty at this point; makeCenterView resolves them.
        selectedHour =DateUtils.fillZero(hour);
        selectedMinute =DateUtils.fillZero(minute);
        yearAuto=year;
        monthAuto=month;
        dayAuto=day;
        hourAuto=hour;
        minuteAuto=minute;
    }
    /**
     * Fixed reference moment from setSelectedItem. The day listener compares against its date
     * part, and timeNowFind against its hour and minute.
     */
    private  int referenceYear;
    private  int referenceMonth;
    private  int referenceDay;
    private  int referenceHour;
    private  int referenceMinute;
    public DateConfirmFutureTimePicker(Activity activity, @Mode int mode) {
        super(activity);
        this.mode = mode;
        // Default years until setRange replaces them. Days start as 01 to 31; the year and month
        // listeners later rebuild that list to the real month length.
        for (int i = 2000; i <= 2050; i++) {// 常用范围
            years.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            months.add(DateUtils.fillZero(i));
        }
        for (int i = 1; i <= 31; i++) {
            days.add(DateUtils.fillZero(i));
        }
       // The initial hour and minute come from the device clock; setAutoItem overrides them.
       int hourNew= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
       int minuteNew= Calendar.getInstance().get(Calendar.MINUTE);
        selectedHour =DateUtils.fillZero(hourNew);
        selectedMinute =DateUtils.fillZero(minuteNew);
    }
    @NonNull
    @Override
    protected View makeCenterView() {
        // All five wheels and their labels are always created, in the order year, month, day,
        // hour, minute. The mode only hides some of them below.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // 年
        final WheelView yearView = new WheelView(activity.getBaseContext());
        yearView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColorNormal, textColorFocus);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);
        layout.addView(yearView);
        // 年标签
        final TextView yearLabelView = new TextView(activity);
        yearLabelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        yearLabelView.setTextSize(textSize);
        yearLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(yearLabel))
            yearLabelView.setText(yearLabel);
        layout.addView(yearLabelView);
        // 月
        final WheelView monthView = new WheelView(activity.getBaseContext());
        monthView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        monthView.setTextSize(textSize);
        monthView.setTextColor(textColorNormal, textColorFocus);
        monthView.setLineVisible(lineVisible);
        monthView.setLineColor(lineColor);
        monthView.setOffset(offset);
        layout.addView(monthView);
        // 月标签
        final TextView monthLabelView = new TextView(activity);
        monthLabelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        monthLabelView.setTextSize(textSize);
        monthLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(monthLabel))
            monthLabelView.setText(monthLabel);
        layout.addView(monthLabelView);
        // 日
        final WheelView dayView = new WheelView(activity.getBaseContext());
        dayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColorNormal, textColorFocus);
        dayView.setLineVisible(lineVisible);
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        layout.addView(dayView);
        // 日标签
        final TextView dayLabelView = new TextView(activity);
        dayLabelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dayLabelView.setTextSize(textSize);
        dayLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(dayLabel))
            dayLabelView.setText(dayLabel);
        layout.addView(dayLabelView);
        //时
        final WheelView hourView = new WheelView(activity);
        hourView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        hourView.setTextSize(textSize);
        hourView.setTextColor(textColorNormal, textColorFocus);
        hourView.setLineVisible(lineVisible);
        hourView.setLineColor(lineColor);
        layout.addView(hourView);
        //时标签
        final TextView hourLabelView = new TextView(activity);
        hourLabelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        hourLabelView.setTextSize(textSize);
        hourLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(hourLabel))
            hourLabelView.setText(hourLabel);
        layout.addView(hourLabelView);
        //分
        final WheelView minuteView = new WheelView(activity);
        minuteView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        minuteView.setTextSize(textSize);
        minuteView.setTextColor(textColorNormal, textColorFocus);
        minuteView.setLineVisible(lineVisible);
        minuteView.setLineColor(lineColor);
        minuteView.setOffset(offset);
        layout.addView(minuteView);
        //分标签
        final TextView minuteLabelView = new TextView(activity);
        minuteLabelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        minuteLabelView.setTextSize(textSize);
        minuteLabelView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(minuteLabel))
            minuteLabelView.setText(minuteLabel);
        layout.addView(minuteLabelView);
        // Hiding uses GONE, so hidden wheels take no space. They still hold items and indices,
        // which onSubmit reads.
        switch (mode) {
            case YEAR_MONTH:
                dayView.setVisibility(View.GONE);
                dayLabelView.setVisibility(View.GONE);
                break;
            case MONTH_DAY:
                yearView.setVisibility(View.GONE);
                yearLabelView.setVisibility(View.GONE);
                break;
        }
        //添加选择条件
        if (mode != MONTH_DAY) {
            if (!TextUtils.isEmpty(yearLabel))
                yearLabelView.setText(yearLabel);
            // Index 0 uses the one-argument setItems; any other index is passed as the initial
            // selection.
            if(selectedYearIndex==0){
                yearView.setItems(years);
            }else{
                yearView.setItems(years,selectedYearIndex);
            }
            yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    // Rebuilds days from the new year and the selected month using
                    // DateUtils.calculateDaysInMonth, then clamps the day index. Example: index 30
                    // with maxDays 28 becomes 27.
                    selectedYearIndex = index;
                    days.clear();
                    int year = stringToYearMonthDay(item);
                    int month = stringToYearMonthDay(months.get(selectedMonthIndex));
                    int maxDays = DateUtils.calculateDaysInMonth(year, month);
                    for (int i = 1; i <= maxDays; i++) {//重新设置天数（每月天数可能不同）
                        days.add(DateUtils.fillZero(i));
                    }
                    if (selectedDayIndex >= maxDays) {
                        selectedDayIndex = days.size() - 1;
                    }
                    dayView.setItems(days, selectedDayIndex);
                }
            });
        }

        if (!TextUtils.isEmpty(monthLabel))
            monthLabelView.setText(monthLabel);
         if(selectedMonthIndex==0){
                monthView.setItems(months);
            }else{
                monthView.setItems(months,selectedMonthIndex);
            }
        monthView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {//未来时间选择处理
                // The candidate month is checked with the selected year, day, hour and minute. If
                // the check returns true, the wheel goes back to monthCurrent's index and days is
                // left unchanged.
                boolean isOver= DateTimeUtils.isDateNowOverBefore(timeNowOver,getSelectedYear(),months.get(index),  getSelectedDay(), getSelectedHour(),getSelectedMinute());
                if (isOver){
                 selectedMonthIndex= findItemIndex(months, monthCurrent);
                    monthView. setItems(months,selectedMonthIndex);
                    return;
                }
                selectedMonthIndex = index;
                // YEAR_MONTH has no day wheel, so days is rebuilt only in the other modes.
                // Example: day index 30 (the 31st) in a 30-day month gives maxDays 30, so the
                // index becomes 29.
                if (mode != YEAR_MONTH) {
                    days.clear();
                    int year = stringToYearMonthDay(years.get(selectedYearIndex));
                    int month = stringToYearMonthDay(item);
                    int maxDays = DateUtils.calculateDaysInMonth(year, month);
                    for (int i = 1; i <= maxDays; i++) {//重新设置天数（每月天数可能不同）
                        days.add(DateUtils.fillZero(i));
                    }
                    if (selectedDayIndex >= maxDays) {
                        selectedDayIndex = days.size() - 1;
                    }
                    dayView.setItems(days, selectedDayIndex);
                }
            }
        });
        if (mode != YEAR_MONTH) {
            if (!TextUtils.isEmpty(dayLabel))
                dayLabelView.setText(dayLabel);
            if(selectedDayIndex==0){
                dayView.setItems(days);
            }else{
                dayView.setItems(days, selectedDayIndex);
            }

            dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    // First check compares the candidate day with the fixed reference date. A true
                    // result resets the wheel to dayCurrent and stops there.
                    boolean isOver= DateTimeUtils.isDateBeforeDate(getSelectedYear(),getSelectedMonth(),days.get(index), referenceYear+"",referenceMonth+"",referenceDay+"");
                    //预约 处理
                   if (isOver){
                       selectedDayIndex= findItemIndex(days, dayCurrent);
                       dayView. setItems(days,selectedDayIndex);
                       return;
                   }else{
                       selectedDayIndex = index;
                       // dayCurrent follows accepted choices, so dayCurrent+1 in timeNowFind means
                       // the day after the last accepted one.
                       dayCurrent=Integer.parseInt(item);
                   }

                    //判断需要出现时间是否能超过最晚时间,若超过刷新时间
                   boolean beforeReference= DateTimeUtils.isDateNowOverBefore(timeNowOver,getSelectedYear(),getSelectedMonth(),days.get(index), getSelectedHour(),getSelectedMinute());
                    // When the new date with the current hour and minute trips the check,
                    // timeNowFind moves hour and minute, and possibly the day, to an allowed slot.
                    if (beforeReference){//钟改掉
                        timeNowFind(dayView,hourView,minuteView,referenceHour,referenceMinute);
                    }
                }
            });
        }
        // The string overload selects by value, and the index is then resolved by number. A clock
        // hour of 22 with hours 08..20 gives index 0.
        hourView.setItems(hours,selectedHour);
        selectedHourIndex = findItemIndex(hours, Integer.parseInt(selectedHour));
        // With the time limit on, minute choices depend on the initially selected hour. At
        // startHourTime only "30" is offered. At endHourTime, an endMinuteTime below 30 leaves only
        // "00", 30 or more leaves "00" and "30", and 0 keeps the list as is. selectedHour must be
        // numeric or parseInt throws.
        if (isLimitTime && Integer.parseInt(selectedHour)==startHourTime){//只剩半点
            minutes.clear();
            minutes.add(DateUtils.fillZero(30));
        }else if (isLimitTime && Integer.parseInt(selectedHour)==endHourTime){//全部
            if (endMinuteTime==0){
            }else{
                minutes.clear();
                if (endMinuteTime<30){//00
                    for (int i=0;i<1;i++){
                        minutes.add(DateUtils.fillZero(0));
                    }
                }else{
                    for (int i=0;i<2;i++){
                        if (i==0){
                            minutes.add(DateUtils.fillZero(0));
                        }else{
                            minutes.add(DateUtils.fillZero(30));
                        }
                    }
                }
            }
        }
        // Same pattern for minutes. A clock minute such as 17 is neither "00" nor "30", so
        // selectedMinuteIndex falls back to 0.
        minuteView.setItems(minutes,selectedMinute);
        selectedMinuteIndex = findItemIndex(minutes, Integer.parseInt(selectedMinute));

        hourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                   //处理未来时间（限制）；
                    boolean isOver= DateTimeUtils.isDateNowOverBefore(timeNowOver,getSelectedYear(),getSelectedMonth(),getSelectedDay(), hours.get(index),getSelectedMinute());
                    //预约 处理
                    if (isOver){
                        selectedHourIndex= findItemIndex(hours, hourCurrent);
                        hourView. setItems(hours,selectedHourIndex);
                        return;
                    }else{
                     hourCurrent=Integer.parseInt(item);
                     selectedHourIndex = index;
                   }

                // With the limit on, timeNowFind is not involved.
                // DateTimeUtils.timeMinuteLimitConfirm receives the minute wheel, the shared
                // minutes list, the chosen hour and both bounds.
                if (isLimitTime)
                    DateTimeUtils.timeMinuteLimitConfirm(minuteView,item,startHourTime,startMinuteTime,minutes,endHourTime,endMinuteTime,selectedMinute);
            }
        });
        minuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
            //处理未来时间（限制）；
                boolean isOver= DateTimeUtils.isDateNowOverBefore(timeNowOver,getSelectedYear(),getSelectedMonth(),getSelectedDay(), getSelectedHour(),minutes.get(index));
                //预约 处理
                if (isOver){
                    // Rejection snaps to "00" if minuteCurrent is 0 and to "30" otherwise, so a
                    // reference minute of 15 resets to "30". If "30" is not in minutes, the index
                    // becomes 0.
                    selectedMinuteIndex= findItemIndex(minutes,minuteCurrent==0?0:30);
                    minuteView.setItems(minutes,selectedMinuteIndex);
                    return;
                }else {
                    // Accepting updates minuteCurrent, the index and selectedMinute together.
                    minuteCurrent=Integer.parseInt(item);
                    selectedMinuteIndex = index;
                    selectedMinute = item;
                }
            }
        });
        return layout;
    }

    /**
     * 处理当设置时间最低时间时（是否自动调时间）
     * @param dayView
     * @param hourView
     * @param minuteView
     * @param referenceHour
     * @param referenceMinute
     */
        private void timeNowFind(WheelView dayView, WheelView hourView,WheelView minuteView,int referenceHour,int referenceMinute){
            // Both selections must be numeric strings. The outer branch tests whether the selected
            // hour is after the reference hour; the start and end bounds then decide between
            // saleStartTime, a day shift, or no change.
            int hourSelect=Integer.parseInt(getSelectedHour());
            int minuteSelect=Integer.parseInt(getSelectedMinute());

            // A selected hour before startHourTime, or equal to it with minutes before
            // startMinuteTime, jumps to the start slot. One past endHourTime also moves the day.
            // Hours inside the range are left alone.
            if (hourSelect>referenceHour){//选中的小时比给定的大
                 if (hourSelect<startHourTime){
                   saleStartTime(hourView,minuteView);
                 }else if (hourSelect==startHourTime){
                      if (minuteSelect<startMinuteTime){
                          saleStartTime(hourView,minuteView);
                      }
                 }else if (hourSelect>endHourTime){
                        // If dayCurrent+1 is not in days, as when dayCurrent is the month's last
                        // day, findItemIndex returns 0, which is the first day.
                        selectedDayIndex=findItemIndex(days, dayCurrent+1);
                        dayView.setItems(days,selectedDayIndex);
                        saleStartTime(hourView,minuteView);
                  }

            }else{
                //拿来的小时比当前大
                if (referenceHour<startHourTime){
                    saleStartTime(hourView,minuteView);
                } else if (referenceHour==startHourTime){
                    if (referenceMinute<startMinuteTime){//半点流不行
                        saleStartTime(hourView,minuteView);
                    }
                }else if (referenceHour>endHourTime){
                    // The same start and end rules as above, but tested on the reference hour and
                    // minute instead of the selection.
                    selectedDayIndex=findItemIndex(days, dayCurrent+1);
                    dayView.setItems(days,selectedDayIndex);
                    saleStartTime(hourView,minuteView);
                } else{//正常
                    // The reference is inside the bounds, so round it up to the next half hour.
                    // Example: 14:00 gives 14:00, 14:10 or 14:30 gives 14:30, and 14:45 gives
                    // 15:00; an hour+1 that is not in hours falls back to index 0.
                    if (referenceMinute==0){
                        selectedHourIndex=findItemIndex(hours, referenceHour);
                        selectedMinuteIndex=findItemIndex(minutes, 0);
                        minuteView.setItems(minutes,selectedMinuteIndex);
                    } else if (referenceMinute<=30){//时间半点
                        selectedHourIndex=findItemIndex(hours, referenceHour);
                        selectedMinuteIndex=findItemIndex(minutes, 30);
                        minuteView.setItems(minutes,selectedMinuteIndex);
                    }else if(referenceMinute>30){
                        selectedMinuteIndex=findItemIndex(minutes, 0);
                        selectedHourIndex=findItemIndex(hours,referenceHour+1);
                        minuteView.setItems(minutes,selectedMinuteIndex);
                    }
                    hourView.setItems(hours,selectedHourIndex);
                }

            }
        }

    /**
     * Moves both wheels to the first half-hour slot at or after startHourTime:startMinuteTime.
     * Example: 8:00 gives 08:00, 8:15 gives 08:30, and 8:30 or 8:45 gives 09:00. Only indices and
     * wheels change; selectedMinute and hourCurrent keep their values.
     */
    private void  saleStartTime(WheelView hourView,WheelView minuteView){
        if (startMinuteTime==0){
            selectedHourIndex=findItemIndex(hours, startHourTime);
            hourView.setItems(hours,selectedHourIndex);
            selectedMinuteIndex=findItemIndex(minutes, 0);
            minuteView.setItems(minutes,selectedMinuteIndex);

        } else if (startMinuteTime<30) {//时间半点
            selectedHourIndex=findItemIndex(hours, startHourTime);
            hourView.setItems(hours,selectedHourIndex);
            selectedMinuteIndex=findItemIndex(minutes, 30);
            minuteView.setItems(minutes,selectedMinuteIndex);
        }else {//小时整点
            selectedHourIndex=findItemIndex(hours, startHourTime+1);
            hourView.setItems(hours,selectedHourIndex);
            selectedMinuteIndex=findItemIndex(minutes, 0);
            minuteView.setItems(minutes,selectedMinuteIndex);
        }
    }
    /**
     * 设置是否需要做选择的日没有时间限制（因为有可能有些分为30的时间段的时候
     * 如当前小时为最大能选小时则分钟选择只有结束时间的分
     *
     * @param limitTime
     */
    public void setLimitTime(boolean limitTime) {
        // Read when makeCenterView first fills minutes and again by the hour listener. It must be
        // set before the view is built to affect the initial minute list.
        isLimitTime = limitTime;
    }

    @Override
    protected void onSubmit() {
        // Without a listener nothing is delivered. The listener must implement the interface for
        // the mode, or the cast throws ClassCastException.
        if (onDateTimePickListener == null)
            return;
        // All five values are read even in modes that hide wheels, so every list must be non-empty
        // with its index in range.
        String year = getSelectedYear();
        String month = getSelectedMonth();
        String day = getSelectedDay();
        String hour = getSelectedHour();
        String minute = getSelectedMinute();
        switch (mode) {
            case YEAR_MONTH:
                ((OnYearMonthPickListener) onDateTimePickListener).onDateTimePicked(year, month,hour,minute);
                break;
            case MONTH_DAY:
                ((OnMonthDayPickListener) onDateTimePickListener).onDateTimePicked(month, day,hour,minute);
                break;
            case YEAR_MONTH_DAY:
            default:
                ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(year, month, day,hour,minute);
                break;
        }
    }

    /**
     * These return the list entries at the current indices. ArrayList.get throws if a list is
     * empty, for example hours before setRange.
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

    public String getSelectedHour(){
        return hours.get(selectedHourIndex);
    }

    public String getSelectedMinute(){
        return minutes.get(selectedMinuteIndex);
    }

    /**
     * Drops one leading zero before parsing, so "08" becomes 8.
     */
    private int stringToYearMonthDay(String str) {
        if (str.startsWith("0")) {
            str = str.substring(1);
        }
        return Integer.parseInt(str);
    }

    /**
     * 设置标签
     *
     * @param yearLabel  年标签
     * @param monthLabel 月标签
     * @param dayLabel   日标签
     */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel,String hourLabel,String minuteLabel) {
        // Labels are applied when makeCenterView runs. A null or empty label leaves that TextView
        // blank.
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    /**
     * 设置时间范围
     *
     * @param startYear 开始年份
     * @param endYear   结束年份
     */
    public void setRange(int startYear, int endYear,int startHourTime,int startMinuteTime,int endHourTime,int endMinuteTime) {
        // years is cleared and refilled, but hours and minutes are only appended to, so their
        // contents depend on how many times this runs.
        years.clear();
        this.startMinuteTime=startMinuteTime;
        this.endMinuteTime=endMinuteTime;
        this.startHourTime=startHourTime;
        this.endHourTime=endHourTime;
        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }
// Example: start 8, end 20 with endMinuteTime 30 gives hours 08..20; the same with endMinuteTime 0
// gives 08..19. An end hour of 0, or a start at or after the end, gives 00..23.
if (endHourTime!=0){//到规定的结束时间
    if (startHourTime<endHourTime){//正常时间
        if (endMinuteTime!=0){//如果有分的话
            for (int i=startHourTime;i<=endHourTime;i++){
                hours.add(DateUtils.fillZero(i));
            }
        }else{
            for (int i=startHourTime;i<endHourTime;i++){
                hours.add(DateUtils.fillZero(i));
            }
        }
    }else{
        for (int i=0;i<24;i++){
            hours.add(DateUtils.fillZero(i));
        }
    }
}else{//结束时间为24：0；
    for (int i=0;i<24;i++){
        hours.add(DateUtils.fillZero(i));
    }
}

        // Minutes are always the two half-hour slots, "00" then "30".
        for (int i=0;i<2;i++){
            if (i==0){
                minutes.add(DateUtils.fillZero(0));
            }else{
                minutes.add(DateUtils.fillZero(30));
            }
        }
    }


    /**
     * 在集合中查找某项元素的索引位置
     *
     * @param items 集合
     * @param item  指定元素
     * @return 索引
     */
    private int findItemIndex(ArrayList<String> items, int item) {
        // The binary search needs items in ascending numeric order, which every list built here
        // has. Each comparison turns a list item and the int key into strings and compares them as
        // numbers, so key 3 in months matches "03" at index 2. A miss gives a negative result,
        // which becomes 0.
        int index = Collections.binarySearch(items, item, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                String str1 = o1.toString();
                String str2 = o2.toString();
                if (str2.length() > 1 && str1.startsWith("0")) {
                    str1 = str1.substring(1);
                }
                if (str2.length() > 1 && str2.startsWith("0")) {
                    str2 = str2.substring(1);
                }
                return Integer.parseInt(str1) - Integer.parseInt(str2);
            }
        });
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    /**
     * 设置默认选中的值
     *
     * @param year  年份
     * @param month 月份
     */
    public void setSelectedItem(int year, int month) {
        // In MONTH_DAY mode the first argument is looked up in months and the second in days; the
        // other modes look them up in years and months. It should run after setRange, because that
        // replaces years.
        switch (mode) {
            case MONTH_DAY:
                selectedMonthIndex = findItemIndex(months, year);
                selectedDayIndex = findItemIndex(days, month);
                break;
            case YEAR_MONTH_DAY:
            case YEAR_MONTH:
            default:
                selectedYearIndex = findItemIndex(years, year);
                selectedMonthIndex = findItemIndex(months, month);
                break;
        }
    }

    /**
     * Stored as the base type; onSubmit casts it according to the mode.
     */
    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    /**
     * Empty base type. The three sub-interfaces below each declare onDateTimePicked with the field
     * set used by one group of modes.
     */
    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day,String hour,String minute);
    }

    public interface OnYearMonthPickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month,String hour,String minute);
    }

    public interface OnMonthDayPickListener extends OnDateTimePickListener {
        void onDateTimePicked(String month, String day,String hour,String minute);
    }

}
