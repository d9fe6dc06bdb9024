/*
 * Base for year, month and day wheel pickers. makeCenterView builds three wheels with labels,
 * hides one according to mode, and wires all three to one listener. Every selection passes the
 * three wheel values to applyDate, which clamps them, lets a subclass adjust them, stores the
 * result and refills all the wheels. The updating flag keeps that refill from re-entering the
 * listener, and onSubmit reports the stored values through whichever listener subtype was set.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 年/月/日滚轮选择器的公共部分。每次滚动后把所选日期交给 {@link #limitDate(int[])} 校正
 * （如不能晚于今天、不能早于今天），滚轮随之回到校正后的日期。
 */
public abstract class DateWheelPicker extends WheelPicker {
    /**
     * YEAR_MONTH hides the day wheel and MONTH_DAY hides the year wheel; all three wheels still
     * exist and feed applyDate.
     */
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;

    protected final int mode;
    /**
     * Inclusive year range shown by the year wheel.
     */
    protected int startYear = 2000;
    protected int endYear = 2050;
    /**
     * Set to today in the constructor; values set later are clamped only when the view is built.
     */
    protected int selectedYear;
    protected int selectedMonth;
    protected int selectedDay;
    protected int textNormalSize = -1;
    protected boolean textSizeSame = true;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private OnDatePickListener onDatePickListener;

    private WheelView yearView, monthView, dayView;
    /**
     * True while applyDate refills the wheels, so any selection callback in that window returns at
     * once instead of calling applyDate again.
     */
    private boolean updating = false;

    public DateWheelPicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 把 {year, month, day} 校正到允许的范围内（就地修改）
     */
    protected void limitDate(int[] date) {
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        // A reversed range collapses to one year: setRange(2020, 2010) shows only 2020.
        this.endYear = Math.max(startYear, endYear);
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /**
     * MONTH_DAY 模式下为 (月, 日)，其他模式为 (年, 月)
     */
    public void setSelectedItem(int yearOrMonth, int monthOrDay) {
        // The component that is not passed keeps its previous value, which is today's by default.
        if (mode == MONTH_DAY) {
            this.selectedMonth = yearOrMonth;
            this.selectedDay = monthOrDay;
        } else {
            this.selectedYear = yearOrMonth;
            this.selectedMonth = monthOrDay;
        }
    }

    /**
     * 非选中项字号（sp），{@link #setTextSizeSame(boolean)} 为 false 时生效
     */
    public void setTextNormalSize(int textNormalSize) {
        this.textNormalSize = textNormalSize;
    }

    public void setTextSizeSame(boolean textSizeSame) {
        this.textSizeSame = textSizeSame;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        // Formatted with DateUtils.fillZero, the same formatting used for the wheel items; the
        // year is returned plain.
        return DateUtils.fillZero(selectedMonth);
    }

    public String getSelectedDay() {
        return DateUtils.fillZero(selectedDay);
    }

    @Override
    protected void applyStyle(WheelView wheelView) {
        super.applyStyle(wheelView);
        // The normal-item size is set only when sizes are not forced equal and a positive size was
        // given; the default -1 leaves the wheel's own style.
        if (!textSizeSame && textNormalSize > 0) {
            wheelView.setTextNormalSize(textNormalSize);
        }
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        yearView = new WheelView(activity);
        applyStyle(yearView);
        TextView yearLabelView = makeLabelView(yearLabel);
        monthView = new WheelView(activity);
        applyStyle(monthView);
        TextView monthLabelView = makeLabelView(monthLabel);
        dayView = new WheelView(activity);
        applyStyle(dayView);
        TextView dayLabelView = makeLabelView(dayLabel);

        layout.addView(yearView);
        layout.addView(yearLabelView);
        layout.addView(monthView);
        layout.addView(monthLabelView);
        layout.addView(dayView);
        layout.addView(dayLabelView);
        // Hiding uses GONE, so the remaining wheels and labels close up.
        if (mode == YEAR_MONTH) {
            dayView.setVisibility(View.GONE);
            dayLabelView.setVisibility(View.GONE);
        } else if (mode == MONTH_DAY) {
            yearView.setVisibility(View.GONE);
            yearLabelView.setVisibility(View.GONE);
        }

        // Fills the wheels from the stored selection before the listeners are attached, so the
        // first fill does not pass through the listener.
        applyDate(selectedYear, selectedMonth, selectedDay);

        WheelView.OnWheelViewListener listener = new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                if (updating) {
                    return;
                }
                // Reads all three wheels, hidden ones included, so a hidden component keeps its
                // stored value; parseInt works because applyDate builds the items as numbers.
                applyDate(Integer.parseInt(yearView.getSelectedItem()),
                        Integer.parseInt(monthView.getSelectedItem()),
                        Integer.parseInt(dayView.getSelectedItem()));
            }
        };
        yearView.setOnWheelViewListener(listener);
        monthView.setOnWheelViewListener(listener);
        dayView.setOnWheelViewListener(listener);
        return layout;
    }

    /**
     * 校正日期并让三个滚轮显示它
     */
    private void applyDate(int year, int month, int day) {
        // Clamps year, then month, then day against that month's length: with range 2000-2050,
        // year 2060 becomes 2050, month 13 becomes 12, and day 40 becomes the last day that
        // DateUtils.calculateDaysInMonth reports.
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(1, Math.min(12, month));
        day = Math.max(1, Math.min(DateUtils.calculateDaysInMonth(year, month), day));
        int[] date = {year, month, day};
        limitDate(date);
        // A subclass may replace the whole date, for example with today, so year and day are
        // clamped again; the month is kept as limitDate left it.
        date[0] = Math.max(startYear, Math.min(endYear, date[0]));
        date[2] = Math.max(1, Math.min(DateUtils.calculateDaysInMonth(date[0], date[1]), date[2]));
        selectedYear = date[0];
        selectedMonth = date[1];
        selectedDay = date[2];

        // Reset in finally so an exception while refilling cannot leave the listener disabled.
        updating = true;
        try {
            ArrayList<String> years = new ArrayList<>();
            for (int i = startYear; i <= endYear; i++) {
                years.add(String.valueOf(i));
            }
            ArrayList<String> months = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                months.add(DateUtils.fillZero(i));
            }
            ArrayList<String> days = new ArrayList<>();
            // The day list follows the corrected month, so moving from January to February
            // shortens the day wheel.
            int maxDays = DateUtils.calculateDaysInMonth(selectedYear, selectedMonth);
            for (int i = 1; i <= maxDays; i++) {
                days.add(DateUtils.fillZero(i));
            }
            // Selection indexes are offsets into the lists just built: year 2024 with startYear
            // 2000 is index 24, and month 3 is index 2.
            yearView.setItems(years, selectedYear - startYear);
            monthView.setItems(months, selectedMonth - 1);
            dayView.setItems(days, selectedDay - 1);
        } finally {
            updating = false;
        }
    }

    @Override
    protected void onSubmit() {
        // Without a listener, submit does nothing; the selection can still be read through the
        // getters.
        if (onDatePickListener == null) {
            return;
        }
        String year = getSelectedYear();
        String month = getSelectedMonth();
        String day = getSelectedDay();
        // Dispatch goes by listener subtype, not by mode, so a YEAR_MONTH picker given a
        // year-month-day listener still reports the hidden day.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, month, day);
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(year, month);
        } else if (onDatePickListener instanceof OnMonthDayPickListener) {
            ((OnMonthDayPickListener) onDatePickListener).onDatePicked(month, day);
        }
    }

    /**
     * Only the three subinterfaces receive callbacks; an object implementing this interface alone
     * is never called.
     */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String month, String day);
    }
}
