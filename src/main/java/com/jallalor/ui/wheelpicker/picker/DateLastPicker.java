/*
 * After each wheel change, any date later than today is pulled back to today's year, month and
 * day.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

import java.util.Calendar;

/**
 * 只能选今天及以前的日期（如购车时间、注册日期），选到将来的日期时回到今天
 */
public class DateLastPicker extends DateWheelPicker {

    /**
     * @param mode {@link #YEAR_MONTH_DAY}、{@link #YEAR_MONTH} 或 {@link #MONTH_DAY}
     */
    public DateLastPicker(Activity activity, int mode) {
        super(activity, mode);
    }

    @Override
    protected void limitDate(int[] date) {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        boolean after = date[0] > y || (date[0] == y && (date[1] > m || (date[1] == m && date[2] > d)));
        // In year-month mode a later day in the current month is allowed, since the day wheel is
        // hidden.
        if (mode == YEAR_MONTH) {
            after = date[0] > y || (date[0] == y && date[1] > m);
        }
        if (after) {
            date[0] = y;
            date[1] = m;
            date[2] = d;
        }
    }
}
