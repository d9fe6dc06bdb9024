/*
 * Static helpers that convert between dp and pixels using the display density. They also compute
 * how tall an empty-list placeholder should be below the title and filter bars.
 */
package com.jallalor.bid.widget.drop.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算
 */
public class DensityUtil {
    /** 标题栏高度 dp */
    private static final int TITLE_HEIGHT_DP = 50;
    /** 筛选栏高度 dp */
    private static final int FILTER_HEIGHT_DP = 45;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel; e.g. 45 dp at
        // density 2.75 is 123.75, which becomes 124.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 列表无数据时，空布局的高度：屏幕高度减去状态栏、标题栏与筛选栏
     */
    public static int getEmptyLayoutHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int statusBarHeight = 0;
        // Looks up the status bar height by resource name in the android package; when the lookup
        // returns 0, the height stays 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        }
        // Both bars are converted in one call; e.g. 95 dp at density 3 is 285 px, so a 2000 px
        // screen with a 75 px status bar gives 1640.
        int height = dm.heightPixels - statusBarHeight - dip2px(activity, TITLE_HEIGHT_DP + FILTER_HEIGHT_DP);
        // Clamped so a very short screen gives 0 instead of a negative height.
        return Math.max(height, 0);
    }
}
