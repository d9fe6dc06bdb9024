/*
 * A date picker that, after each wheel change, moves any date earlier than today forward to
 * today's year, month and day.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

import java.util.Calendar;

/**
 * 预约日期选择器：只能选今天及以后的日期，选到以前的日期时回到今天
 */
public class DateFutureMaintainPicker extends DateWheelPicker {

    /**
     * @param mode {@link #YEAR_MONTH_DAY}、{@link #YEAR_MONTH} 或 {@link #MONTH_DAY}
     */
    public DateFutureMaintainPicker(Activity activity, int mode) {
        super(activity, mode);
    }

    @Override
    protected void limitDate(int[] date) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so adding 1 matches the picker's 1 to 12 months.
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        boolean before = date[0] < y || (date[0] == y && (date[1] < m || (date[1] == m && date[2] < d)));
        // Year-month mode ignores the day, so any day in the current month is not treated as
        // earlier.
        if (mode == YEAR_MONTH) {
            before = date[0] < y || (date[0] == y && date[1] < m);
        }
        if (before) {
            date[0] = y;
            date[1] = m;
            date[2] = d;
        }
    }
}
