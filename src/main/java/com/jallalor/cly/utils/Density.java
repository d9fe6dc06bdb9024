/*
 * Derives chart sizes in pixels (tick size, text size, text offsets and line thickness) from the
 * default display's width. The display is looked up once in the constructor, and each getter reads
 * its width on every call. Several getters return fixed values whatever the width; the others
 * divide the width by a constant with integer division. Example at width 1080: getYsize 36,
 * getTimetextsize 30, getContent_dateheight 54, getContent_timeheight 27.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class Density {
    private Context context;
    public  Display display;
    public  DisplayMetrics metrics;
    public  WindowManager manager;

    public Density(Context context) {
        this.context = context;
        metrics = new DisplayMetrics();
        //获取窗口管理对象
        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //获取默认的display
        display = manager.getDefaultDisplay();

    }

    /**
     * 左侧边框符号的垂直尺寸
     *
     * @return yaxissize
     */
    public int getYsize() {
        // Integer division, so widths below 30 give 0.
        return display.getWidth() / 30;
    }

    /**
     * 右侧文字显示距离右侧的距离
     *
     * @return 文字距离右侧的距离
     */
    public int getContent_right() {
        // Dividing before multiplying keeps the truncation: 1080 gives 30 × 6 = 180, not 185.
        return (display.getWidth() / 35) * 6;
    }

    /**
     * 右侧文字大小
     *
     * @return 右侧文字大小
     */
    public int getTimetextsize() {
        return (display.getWidth() / 35);
    }

    /**
     * 右侧文字的日期高度
     *
     * @return 右侧文字的日期高度
     */
    public int getContent_dateheight() {
        return (display.getWidth() / 20);
    }

    /**
     * 右侧文字的时间高度
     *
     * @return 右侧文字的时间高度
     */
    public int getContent_timeheight() {
        return (display.getWidth() / 40);
    }

    /**
     * 图标横坐标起始位置
     *
     * @return 图标横坐标起始位置
     */
    public int getxUnitleft() {
        int unit = display.getWidth() / 25;
        // The value is 100 for every display.
        return 100;
    }

    /**
     * 图标纵坐标起始位置
     *
     * @return 图标纵坐标起始位置
     */
    public int getyUnitleft() {
        int unit = display.getHeight() / 35;
        // The value is 35 for every display.
        return 35;
    }

    /**
     * 数据图表里线条宽度
     *
     * @return 线条宽度
     */
    public int getRedLineThick() {
        // Displays wider than 500 pixels get 2-pixel lines, narrower ones 1 pixel.
        if (display.getWidth() > 500) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 数据内容线条宽度
     *
     * @return 数据内容线条宽度
     */
    public int getContentLineThick() {
        // Same 500-pixel threshold as getRedLineThick, giving 3 or 2.
        if (display.getWidth() > 500) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * 数据平均分界线数量
     *
     * @return 数据平均分界线数量
     */
    public int getHorizontalLineCount() {
        // Both branches return 6, so the count is the same for every width.
        if (display.getWidth() > 500) {
            return 6;
        } else {
            return 6;
        }
    }

    /**
     * 左侧so2 所占位置
     *
     * @return so2 所占位置
     */
    public int getYLeftLength() {
        // Both branches give 6 for every width.
        if (display.getWidth() > 500) {
            return 6;
        } else {
            return 6;
        }
    }

    /**
     * 右侧co 所占位置
     *
     * @return CO 所占位置
     */
    public int getXRightLength() {
        // Both branches give 50 for every width.
        if (display.getWidth() > 500) {
            return 50;
        } else {
            return 50;
        }
    }
}
