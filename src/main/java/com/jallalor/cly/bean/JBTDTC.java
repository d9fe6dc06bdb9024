/*
 * Empty subclass of BaseDtc that adds no fields or behaviour of its own.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.BaseDtc;

public class JBTDTC extends BaseDtc {
}
