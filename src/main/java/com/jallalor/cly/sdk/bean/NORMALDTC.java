package com.jallalor.cly.sdk.bean;

/**
 * Adds nothing to BaseDtc; the type alone separates it from FAULTDTC.
 */
public class NORMALDTC extends BaseDtc {

}
