/*
 * Holds shared pixel sizes for the line charts as mutable statics; SpeedView uses yLeftLength as
 * its margin on every side and ytextplace as the x of the axis labels.
 */
package com.jallalor.bid.utils;

/**
 * 折线图绘制的公共尺寸
 */

public class SurfviceUtils {
    /**坐标线向右伸长的距离*/
    public static int content_right = 120;
    /** 纵坐标字体居中,在x轴的位置*/
    public static int ytextplace = 25;
    /**点击时间的虚框宽度*/
    public static  int dd = 111;
    /** 横坐标时间加粗大小 */
    public static int timetextsize = 20;
    /** 每行显示的横坐标总时间一半*/
    public static int content_dateheight = 46;
    /** 每行最后一个的时间到折线右边的距离 */
    public static int content_timeheight = 23;
    /** 坐标轴边的长度*/
    public static int yLeftLength = 50;
    /**x,y坐标轴单位*/
    public static int xUnitleft =75;
    public static int yUnitleft =40;
}
