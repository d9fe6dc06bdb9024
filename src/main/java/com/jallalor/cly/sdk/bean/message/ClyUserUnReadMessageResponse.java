/*
 * Extends BaseBean and declares no fields or methods of its own.
 */
package com.jallalor.cly.sdk.bean.message;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ClyUserUnReadMessageResponse extends BaseBean {
}
