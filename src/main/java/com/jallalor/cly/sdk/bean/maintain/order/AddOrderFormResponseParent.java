/*
 * Extends BaseBean without adding any fields or methods of its own.
 */
package com.jallalor.cly.sdk.bean.maintain.order;

import com.jallalor.cly.sdk.bean.BaseBean;

public class AddOrderFormResponseParent extends BaseBean {
}
