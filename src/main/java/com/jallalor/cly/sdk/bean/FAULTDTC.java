/*
 * Adds nothing to BaseDtc and exists only as a distinct type.
 */
package com.jallalor.cly.sdk.bean;

public class FAULTDTC extends BaseDtc {
   
}
