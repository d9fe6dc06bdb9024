/*
 * An empty response type that carries only what BaseBean itself holds.
 */
package com.jallalor.cly.sdk.bean;


public class AppUpdateInfo extends BaseBean {
}
