/*
 * Generic BaseBean subtype that keeps one private payload field of type T.
 */
package com.jallalor.cly.sdk.bean.base;

import com.jallalor.cly.sdk.bean.BaseBean;

public class BaseDataObjectModel<T> extends BaseBean{
	
	private T data;

	public BaseDataObjectModel() {
		super();
	}
}
