package com.jallalor.mds.sdk.scan.bean;

/**
 * 读取ECU信息得到的一组数据（版本信息、冻结帧）
 */
public class DataInfo {
}
