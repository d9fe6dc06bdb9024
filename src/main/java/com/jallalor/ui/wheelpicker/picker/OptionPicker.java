/*
 * A one-wheel picker over a list of strings. The options are copied at construction;
 * makeCenterView resolves the requested selection to an index, falling back to the first option;
 * the wheel listener keeps selectedOption in step with scrolling; and onSubmit reports it.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单列选项选择器
 */
public class OptionPicker extends WheelPicker {
    /**
     * Filled from the constructor argument; a null argument leaves it empty.
     */
    protected ArrayList<String> options = new ArrayList<>();
    private OnOptionPickListener onOptionPickListener;
    private String selectedOption = "";
    private String label = "";

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        if (options != null) {
            this.options.addAll(Arrays.asList(options));
        }
    }

    public OptionPicker(Activity activity, List<String> options) {
        super(activity);
        if (options != null) {
            this.options.addAll(options);
        }
    }

    /**
     * 选项后面显示的单位文字
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectedItem(String option) {
        // Stored as given and matched against the options only when the view is built; a value
        // that is not found then falls back to the first option.
        this.selectedOption = option;
    }

    public void setSelectedIndex(int index) {
        // Indexes out of range are ignored, and the previous selection stays.
        if (index >= 0 && index < options.size()) {
            selectedOption = options.get(index);
        }
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        WheelView optionView = new WheelView(activity);
        applyStyle(optionView);
        layout.addView(optionView);
        if (!TextUtils.isEmpty(label)) {
            layout.addView(makeLabelView(label));
        }
        // Matching uses the first equal entry, so with duplicate options the first one is always
        // selected.
        int index = options.indexOf(selectedOption);
        if (index < 0) {
            index = 0;
        }
        // Resets the stored selection to the option actually shown, or to empty when there are no
        // options.
        selectedOption = options.isEmpty() ? "" : options.get(index);
        optionView.setItems(options, index);
        optionView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Keeps only the item text; this is the value onSubmit reports.
                selectedOption = item;
            }
        });
        return layout;
    }

    @Override
    protected void onSubmit() {
        // 没有选项时（空列表）确定不回调
        if (onOptionPickListener != null && !options.isEmpty()) {
            onOptionPickListener.onOptionPicked(selectedOption);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
