package com.jallalor.mds.sdk.utils;

/**
 * 功能单元参数的类型
 */
public class FunctionParamType {

    public static final int FPT_UNKNOWN = 0;
    public static final int FPT_INT = 1;
    public static final int FPT_STRING = 2;
    public static final int FPT_COMMAND = 3;
}
