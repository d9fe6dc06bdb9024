/*
 * Holds the service category tag: a string name plus four integer codes 0 to 3 for all, normal,
 * fine and computer services.
 */
package com.jallalor.bid.utils;

/**
 * 常量类
 */
public class Constant {

    //服务分类标签
    public final static String SERVICE_TAG = "serviceTag";
    public final static int SERVICE_TAG_ALL=0;//全部
    public final static int SERVICE_TAG_NORMAL=1;//常规
    public final static int SERVICE_TAG_FINE=2;//精细
    public final static int SERVICE_TAG_COMPUTER=3;//电脑
}
