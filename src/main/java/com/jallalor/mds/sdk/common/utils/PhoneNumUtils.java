/*
 * Accepts only a "1", then a digit 3–9, then nine digits; null gives false.
 */
package com.jallalor.mds.sdk.common.utils;

/**
 * 手机号格式：1开头的11位数字
 */
public class PhoneNumUtils {

    public static boolean isMobilePhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
