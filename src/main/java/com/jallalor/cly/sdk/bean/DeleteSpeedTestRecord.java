/*
 * Carries only the inherited message and result fields, read through isOk.
 */
package com.jallalor.cly.sdk.bean;

public class DeleteSpeedTestRecord extends  BaseBean {
}
