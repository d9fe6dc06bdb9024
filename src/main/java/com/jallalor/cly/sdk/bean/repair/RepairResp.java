/*
 * Adds no fields or methods to BaseBean, so it carries only BaseBean's state.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

public class RepairResp extends BaseBean {
}
