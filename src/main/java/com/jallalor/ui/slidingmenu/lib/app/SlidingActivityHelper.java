/*
 * Holds the SlidingMenu for one activity and expects calls in lifecycle order. onCreate builds the
 * menu and reads the saved open flag; the activity then registers its content view and sets the
 * menu view; onPostCreate attaches the menu to the window and restores the open state.
 * onSaveInstanceState writes the flag back, and the other methods forward to the menu.
 */
package com.jallalor.ui.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.ui.slidingmenu.lib.SlidingMenu;

/**
 * 侧滑菜单 Activity 的公共实现：Activity 在对应生命周期里转调这里
 */
public class SlidingActivityHelper {
    /**
     * Bundle key for whether the primary menu was open; only the positive side is recorded, so an
     * open secondary menu is restored as closed.
     */
    private static final String KEY_OPEN = "SlidingActivityHelper.open";

    private final Activity activity;
    private SlidingMenu slidingMenu;
    private View viewAbove;
    private View viewBehind;
    /**
     * Set once the menu is attached; after that the slide style may no longer change.
     */
    private boolean onPostCreateCalled = false;
    private boolean enableSlide = true;
    private boolean openOnRestore = false;

    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        slidingMenu = new SlidingMenu(activity);
        if (savedInstanceState != null) {
            // Kept until onPostCreate, because the menu is not attached yet.
            openOnRestore = savedInstanceState.getBoolean(KEY_OPEN, false);
        }
    }

    /**
     * 此时内容和菜单都已设置，把侧滑菜单装到 Activity 上
     */
    public void onPostCreate(Bundle savedInstanceState) {
        // Both the content view and the menu view must be registered during onCreate; otherwise
        // the activity fails here.
        if (viewBehind == null || viewAbove == null) {
            throw new IllegalStateException("Both setBehindContentView must be called "
                    + "in onCreate in addition to setContentView.");
        }
        onPostCreateCalled = true;
        slidingMenu.attachToActivity(activity, enableSlide ? SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
        if (openOnRestore) {
            slidingMenu.showMenu();
        } else {
            slidingMenu.showContent();
        }
    }

    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
        if (onPostCreateCalled) {
            throw new IllegalStateException("enableSlidingActionBar must be called in onCreate.");
        }
        enableSlide = slidingActionBarEnabled;
    }

    /**
     * 在菜单里查找 View
     */
    public View findViewById(int id) {
        // Searches the whole SlidingMenu tree first, which includes the menu layer and any
        // attached content, then the stored menu view.
        if (slidingMenu != null) {
            View v = slidingMenu.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return viewBehind != null ? viewBehind.findViewById(id) : null;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
    }

    /**
     * 记下内容 View（Activity 的 setContentView 已把它放进窗口）
     */
    public void registerAboveContentView(View v, ViewGroup.LayoutParams params) {
        // Only records the view; attachToActivity moves it under the menu later.
        viewAbove = v;
    }

    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
        viewBehind = view;
        // setMenu detaches the view from any current parent and makes it fill the menu layer.
        slidingMenu.setMenu(viewBehind);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    public void showContent() {
        slidingMenu.showContent();
    }

    public void showMenu() {
        slidingMenu.showMenu();
    }

    public void showSecondaryMenu() {
        slidingMenu.showSecondaryMenu();
    }

    /**
     * 菜单打开时按返回键先关闭菜单
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only an open primary menu consumes the back key; returning false lets the activity
        // handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            showContent();
            return true;
        }
        return false;
    }
}
