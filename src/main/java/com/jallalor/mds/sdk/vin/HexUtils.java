package com.jallalor.mds.sdk.vin;

/**
 * 十六进制转换，即公共库中的 HexUtils
 */
public class HexUtils extends com.jallalor.common.utils.coder.HexUtils {
}
