package com.jallalor.mds.sdk.xml.control;

/**
 * 数据控件
 */
public class DataCtrl extends CustomCtrl {
}
