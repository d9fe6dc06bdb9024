/*
 * Operations an activity hosting a SlidingMenu exposes: setting the menu-layer content, reaching
 * the menu itself, opening or closing either side, and choosing the slide style.
 */
package com.jallalor.ui.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.jallalor.ui.slidingmenu.lib.SlidingMenu;

/**
 * 带侧滑菜单的 Activity
 */
public interface SlidingActivityBase {

    void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

    void setBehindContentView(View view);

    void setBehindContentView(int layoutResID);

    SlidingMenu getSlidingMenu();

    void toggle();

    void showContent();

    void showMenu();

    void showSecondaryMenu();

    void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
}
