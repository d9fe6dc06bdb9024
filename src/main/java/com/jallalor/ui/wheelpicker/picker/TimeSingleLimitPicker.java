/*
 * Shows one hour wheel and one minute wheel, with the minute wheel hidden in HOUR mode. It can
 * confine the choice to a window from startHour:startMinute up to, but not including,
 * endHour:endMinute. Every change goes through apply, which rebuilds both wheel lists from
 * hourValues and minuteValues, clamps the wanted time into them and records it in selectedHour and
 * selectedMinute. A wheel listener feeds each user scroll back into apply, and the updating flag
 * stops the setItems calls inside apply from re-entering it. onSubmit clamps once more and reports
 * the stored fields as padded strings.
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
 * 时、分选择器，可限定在营业时间内：开始小时的分钟从 startMinute 起，结束小时的分钟到 endMinute 前为止
 * （endMinute 为 0 时结束小时本身不可选）。
 */
public class TimeSingleLimitPicker extends WheelPicker {
    public static final int HOUR_OF_DAY = 0;
    public static final int HOUR = 1;

    private final int mode;
    private boolean limitTime = false;
    /**
     * The window takes effect only when limitTime is on and startHour is strictly below endHour.
     * Otherwise the full 00 to 23 and 00 to 59 lists are used.
     */
    private int startHour = 0, startMinute = 0, endHour = 0, endMinute = 0;
    /**
     * Starts at the device's current hour and minute, and is clamped into the window only when
     * apply runs.
     */
    private int selectedHour, selectedMinute;
    private String hourLabel = "时", minuteLabel = "分";
    private OnTimeSinglePickListener onTimePickListener;

    private WheelView hourView, minuteView;
    /**
     * True while apply is replacing wheel items, so the selection callbacks those calls trigger
     * are ignored instead of recursing into apply.
     */
    private boolean updating = false;

    /**
     * @param mode {@link #HOUR_OF_DAY} 时和分；{@link #HOUR} 只选小时
     */
    public TimeSingleLimitPicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        java.util.Calendar c = java.util.Calendar.getInstance();
        selectedHour = c.get(java.util.Calendar.HOUR_OF_DAY);
        selectedMinute = c.get(java.util.Calendar.MINUTE);
    }

    public void setRange(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public void setLimitTime(boolean limitTime) {
        this.limitTime = limitTime;
    }

    public void setSelectedItem(int hour, int minute) {
        this.selectedHour = hour;
        this.selectedMinute = minute;
    }

    public void setLabel(String hourLabel, String minuteLabel) {
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    public void setOnTimePickListener(OnTimeSinglePickListener listener) {
        this.onTimePickListener = listener;
    }

    private boolean isLimited() {
        return limitTime && startHour < endHour;
    }

    private ArrayList<Integer> hourValues() {
        ArrayList<Integer> hours = new ArrayList<>();
        if (isLimited()) {
            // With endMinute 0 the end hour has no minutes before the end, so it is left out.
            // Example: 9:30 to 18:00 gives hours 9 to 17, while 9:30 to 18:15 gives 9 to 18.
            int last = endMinute != 0 ? endHour : endHour - 1;
            for (int h = startHour; h <= last; h++) {
                hours.add(h);
            }
        } else {
            for (int h = 0; h < 24; h++) {
                hours.add(h);
            }
        }
        return hours;
    }

    private ArrayList<Integer> minuteValues(int hour) {
        int from = 0, to = 59;
        if (isLimited()) {
            // Continuing 9:30 to 18:15: hour 9 offers minutes 30 to 59, hour 18 offers 0 to 14,
            // and every other hour offers 0 to 59.
            if (hour == startHour) {
                from = startMinute;
            }
            if (hour == endHour && endMinute != 0) {
                to = endMinute - 1;
            }
        }
        ArrayList<Integer> minutes = new ArrayList<>();
        for (int m = from; m <= to; m++) {
            minutes.add(m);
        }
        return minutes;
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        hourView = new WheelView(activity);
        applyStyle(hourView);
        layout.addView(hourView);
        layout.addView(makeLabelView(hourLabel));
        minuteView = new WheelView(activity);
        applyStyle(minuteView);
        layout.addView(minuteView);
        TextView minuteLabelView = makeLabelView(minuteLabel);
        layout.addView(minuteLabelView);
        if (mode == HOUR) {
            minuteView.setVisibility(View.GONE);
            minuteLabelView.setVisibility(View.GONE);
        }
        // Fills the wheels before the listener exists, so this first fill reports to no one.
        apply(selectedHour, selectedMinute);
        WheelView.OnWheelViewListener listener = new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Skips callbacks fired by setItems inside apply. WheelView's own guard covers
                // only re-entry on the same wheel, not one wheel's callback changing the other.
                if (updating) {
                    return;
                }
                // Reads both wheels rather than just the changed one, so changing the hour
                // re-filters and clamps the minute list for that hour.
                apply(Integer.parseInt(hourView.getSelectedItem()), Integer.parseInt(minuteView.getSelectedItem()));
            }
        };
        hourView.setOnWheelViewListener(listener);
        minuteView.setOnWheelViewListener(listener);
        return layout;
    }

    /**
     * 把时间校正到可选范围内并显示
     */
    private void apply(int hour, int minute) {
        ArrayList<Integer> hours = hourValues();
        // An hour outside the list snaps to the nearer end: in a 9 to 17 window, 7 becomes 9 and
        // 20 becomes 17.
        if (!hours.contains(hour)) {
            hour = hour < hours.get(0) ? hours.get(0) : hours.get(hours.size() - 1);
        }
        ArrayList<Integer> minutes = minuteValues(hour);
        // Keeps get(0) from failing when the range yields no minutes, such as a startMinute above
        // 59.
        if (minutes.isEmpty()) {
            minutes.add(0);
        }
        // Minutes clamp to the allowed span: at hour 9 of a 9:30 window, minute 10 becomes 30.
        if (minute < minutes.get(0)) {
            minute = minutes.get(0);
        } else if (minute > minutes.get(minutes.size() - 1)) {
            minute = minutes.get(minutes.size() - 1);
        }
        selectedHour = hour;
        selectedMinute = minute;
        // Set before setItems, because each setItems call makes that wheel report its selection
        // synchronously. The finally block resets it even if setItems throws.
        updating = true;
        try {
            hourView.setItems(toText(hours), hours.indexOf(hour));
            minuteView.setItems(toText(minutes), minutes.indexOf(minute));
        } finally {
            updating = false;
        }
    }

    private static ArrayList<String> toText(ArrayList<Integer> values) {
        ArrayList<String> list = new ArrayList<>();
        for (Integer v : values) {
            list.add(DateUtils.fillZero(v));
        }
        return list;
    }

    @Override
    protected void onSubmit() {
        if (onTimePickListener != null) {
            // hourView is null if the dialog was never built, and the fields are then reported as
            // they stand. In HOUR mode the minute is forced to 0 and then raised to the window's
            // first minute if needed, such as 30 at the start hour.
            if (hourView != null) {
                apply(selectedHour, mode == HOUR ? 0 : selectedMinute);
            }
            onTimePickListener.onTimeSinglePicked(DateUtils.fillZero(selectedHour), DateUtils.fillZero(selectedMinute));
        }
    }

    public interface OnTimeSinglePickListener {
        void onTimeSinglePicked(String hour, String minute);
    }
}
