/*
 * Builds a bottom-sheet picker for a time span: two equal-width columns, each with a title above
 * an hour wheel, a colon and a minute wheel. Callers set the starting values, titles and listener
 * before show(), because makeCenterView reads those fields once when the dialog content is built.
 * makeColumn stores the wheels it creates in the start or end fields, and onSubmit later reads the
 * selected strings straight from those four wheels. The mode only changes the hour list; minutes
 * are always 00 to 59.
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

/**
 * 时间段选择器：左边开始时间、右边结束时间，各有时、分两个滚轮
 */
public class TimePicker extends WheelPicker {
    public static final int HOUR_OF_DAY = 0;
    public static final int HOUR = 1;

    /**
     * Fixed at construction; HOUR gives twelve hour items starting at 01, and any other value
     * gives twenty-four starting at 00.
     */
    private final int mode;
    /**
     * Initial wheel positions, zero until setSelectedItem. They are matched as padded text, so a
     * value missing from the list, such as 0 in HOUR mode or 13, puts that wheel on its first
     * item.
     */
    private int startHour, startMinute, endHour, endMinute;
    private String startTitle = "开始时间", endTitle = "结束时间";
    private OnTimePickListener onTimePickListener;
    /**
     * Assigned by makeColumn each time the content is built, and read by onSubmit.
     */
    private WheelView startHourView, startMinuteView, endHourView, endMinuteView;

    /**
     * @param mode {@link #HOUR_OF_DAY} 小时为 00-23；{@link #HOUR} 小时为 01-12
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setSelectedItem(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    /**
     * 两列上方的标题
     */
    public void setTitleText(String startTitle, String endTitle) {
        // These are the column headings. They are separate from the base class header title, which
        // is set through setTitleText(CharSequence).
        this.startTitle = startTitle;
        this.endTitle = endTitle;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    private ArrayList<String> hours() {
        ArrayList<String> list = new ArrayList<>();
        if (mode == HOUR) {
            for (int i = 1; i <= 12; i++) {
                list.add(DateUtils.fillZero(i));
            }
        } else {
            for (int i = 0; i < 24; i++) {
                list.add(DateUtils.fillZero(i));
            }
        }
        return list;
    }

    private static ArrayList<String> minutes() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            list.add(DateUtils.fillZero(i));
        }
        return list;
    }

    private View makeColumn(String title, int hour, int minute, boolean start) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // Zero width with weight 1 makes the two columns split the row evenly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        column.setLayoutParams(params);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(textColorFocus);
        titleView.setGravity(Gravity.CENTER);
        column.addView(titleView);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        WheelView hourView = new WheelView(activity);
        applyStyle(hourView);
        hourView.setItems(hours(), DateUtils.fillZero(hour));
        WheelView minuteView = new WheelView(activity);
        applyStyle(minuteView);
        minuteView.setItems(minutes(), DateUtils.fillZero(minute));
        wheels.addView(hourView);
        wheels.addView(makeLabelView(":"));
        wheels.addView(minuteView);
        column.addView(wheels);
        // Keeps references so onSubmit can read the final selections after the dialog closes.
        if (start) {
            startHourView = hourView;
            startMinuteView = minuteView;
        } else {
            endHourView = hourView;
            endMinuteView = minuteView;
        }
        return column;
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(makeColumn(startTitle, startHour, startMinute, true));
        layout.addView(makeColumn(endTitle, endHour, endMinute, false));
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onTimePickListener != null) {
            // Values are the padded item strings, such as "09" and "05"; nothing here compares
            // start with end.
            onTimePickListener.onTimePicked(startHourView.getSelectedItem(), startMinuteView.getSelectedItem(),
                    endHourView.getSelectedItem(), endMinuteView.getSelectedItem());
        }
    }

    public interface OnTimePickListener {
        void onTimePicked(String startHour, String startMinute, String endHour, String endMinute);
    }
}
