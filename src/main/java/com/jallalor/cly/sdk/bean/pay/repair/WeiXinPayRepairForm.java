/*
 * Serializable type with no fields or methods, so its instances carry no state.
 */
package com.jallalor.cly.sdk.bean.pay.repair;

import java.io.Serializable;

public class WeiXinPayRepairForm implements Serializable {
}
