package com.jallalor.bid.utils;

/**
 * 文本字体工具类
 */
public class TextViewSize {

    /**
     * Dialog 字体大小
     */
    public static final int DIALOG_SIZE = 15;

    /**
     * 标题 字体大小
     */
    public static final int TITLE_SIZE = 16;
}
