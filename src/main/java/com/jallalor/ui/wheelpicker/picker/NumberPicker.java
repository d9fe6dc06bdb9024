/*
 * Number picker built on OptionPicker that starts with no options, fills them from an integer
 * range, and selects items by their string form.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

/**
 * 数字选择器
 * 支持整数类型范围选择、指定范围步长等功能
 */
public class NumberPicker extends OptionPicker {

    public NumberPicker(Activity activity) {
        super(activity, new String[0]);
    }

    /**
     * 设置整数取值范围
     */
    public void setRange(int min, int max) {
        setRange(min, max, 1);
    }

    /**
     * 设置整数取值范围和步长
     */
    public void setRange(int min, int max, int step) {
        // Appends without clearing; setRange(0, 10, 5) adds "0", "5", "10".
        for (int i = min; i <= max; i += step) {
            options.add(String.valueOf(i));
        }
    }

    /**
     * 设置默认选中项
     */
    public void setSelectedItem(int item) {
        setSelectedItem(String.valueOf(item));
    }
}
