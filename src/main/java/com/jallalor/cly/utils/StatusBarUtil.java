/*
 * Configures an activity's status bar in up to three steps, gated by the platform version. From
 * Lollipop it clears the translucent flag, takes over drawing the bar background and sets a colour
 * darkened by the given alpha. From Marshmallow it turns the light-status-bar flag on or off for
 * dark or light icons. Last, it can make a root view fit the system windows.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与字体设置
 */
public class StatusBarUtil {

    /**
     * @param activity         页面
     * @param color            状态栏颜色
     * @param alpha            叠加的不透明度（0~255，0 为不叠加黑色）
     * @param darkFont         是否使用深色状态栏文字（6.0 及以上）
     * @param rootView         根布局，可为 null
     * @param fitSystemWindows 根布局是否为状态栏留出空间
     */
    public static void setupStatusBar(Activity activity, int color, int alpha, boolean darkFont, View rootView, boolean fitSystemWindows) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared, otherwise the bar background set below does
            // not show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(calculateColor(color, alpha));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Reads the current flags and changes only the light-status-bar bit, so other
            // visibility flags already set on the decor view are kept.
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        if (rootView != null) {
            rootView.setFitsSystemWindows(fitSystemWindows);
        }
    }

    /** 颜色上叠加 alpha 的黑色 */
    private static int calculateColor(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // Each channel is scaled by (1 - alpha/255) and rounded, and the colour's own alpha is
        // replaced by 255. For example, 0xFF3399FF with alpha 51 gives a factor of 0.8 and the
        // result argb(255, 41, 122, 204).
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
