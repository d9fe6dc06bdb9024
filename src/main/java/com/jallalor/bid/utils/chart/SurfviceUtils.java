/*
 * Holds shared chart layout offsets and text sizes as public static non-final ints, so any class
 * can read them and a change made by one caller is seen by every other.
 */
package com.jallalor.bid.utils.chart;

public class SurfviceUtils {
    /**
     * X轴轴和Y轴起始位置距离屏幕左边线的距离
     */
    public static int xUnitleft = 75;
    /**
     * x轴时间距离X轴的距离
     */
    public static int content_timeheight = 23;
    public static int content_right = 120;
    public static int dd = 111;
    /**
     * x轴日期距离x轴时间的距离
     */
    public static int content_dateheight = 46;
    /**
     * y轴距离Y轴0那个点的距离
     */
    public static int yUnitleft = 40;
    /**
     * Y轴刻度起始值和起始位置底部距离
     * (也就是对应的Y轴的值是0,0值在Y轴的点距离Y轴底部的距离)
     */
    public static int yLeftLength = 50;
    /**
     * x轴刻度（文字）的字体大小
     */
    public static int timetextsize = 20;
    /**
     * y轴刻度（文字）字体大小
     */
    public static int ytextplace = 25;
}
