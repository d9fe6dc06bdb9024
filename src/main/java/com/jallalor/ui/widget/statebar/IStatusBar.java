/*
 * Declares the contract for setting a window's status bar color.
 */
package com.jallalor.ui.widget.statebar;

import android.view.Window;

public interface IStatusBar {
    /**
     * 设置状态栏的颜色
     *
     * @param window
     * @param colorId
     */
    void setStatusBarColor(Window window, int colorId);
}
