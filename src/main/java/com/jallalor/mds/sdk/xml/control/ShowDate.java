package com.jallalor.mds.sdk.xml.control;

/**
 * 日期控件
 */
public class ShowDate extends CustomCtrl {
}
