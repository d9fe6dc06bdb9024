/*
 * Passes the district names to the parent option picker unchanged and only replaces its header
 * title.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

import java.util.List;

/**
 * 区县选择器：单列列出一个城市下的区县
 */
public class RegionPicker extends OptionPicker {

    public RegionPicker(Activity activity, List<String> regions) {
        super(activity, regions);
        setTitleText("选择区县");
    }
}
