/*
 * Extends the platform Switch with its three standard constructors and one helper that flips the
 * checked state through setChecked, so checked-change listeners run the same way they do for any
 * other state change.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 设置页用的开关控件（开/关），监听与选中状态同 CompoundButton
 */
public class JBTSwitch extends Switch {

    public JBTSwitch(Context context) {
        super(context);
    }

    public JBTSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JBTSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 切换状态并通知监听，与点击效果相同
     */
    public void toggleChecked() {
        setChecked(!isChecked());
    }
}
