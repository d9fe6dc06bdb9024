/*
 * Integer codes for the kinds of screen control, covering text labels, buttons, selection
 * controls, data-stream displays, images and dates. Each constant has a distinct value from 0 to
 * 8.
 */
package com.jallalor.mds.sdk.utils;

/**
 * 控件类型
 */
public class CtrlType {
    public static final int CT_LABEL = 0;  //普通文本
    public static final int CT_TEXT = 1;  // 多项选择控件
    public static final int CT_BUTTON = 2;  //按钮
    public static final int CT_COMBO_BOX = 3; //单项选择控件
    public static final int CT_DATA_STREAM_CTRL  = 4; // 正常数据流
    public static final int CT_SHOW_UNIT_CHANGE = 5;  //数据流，单位变化
    public static final int CT_SHOW_IMAGE = 6; // 显示图片
    public static final int CT_SHOW_DATE = 7;  //显示日期
    public static final int CT_VW_DATA_STREAM_CTRL=8 ; // 自写(自定义)动态数据

}
