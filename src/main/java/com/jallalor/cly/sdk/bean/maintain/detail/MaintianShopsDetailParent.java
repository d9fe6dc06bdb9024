/*
 * Wraps a single MaintianShopsDetailChild in its data field, adding it to what BaseBean provides.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import com.jallalor.cly.sdk.bean.BaseBean;

public class MaintianShopsDetailParent extends BaseBean {
	private MaintianShopsDetailChild data;

	public MaintianShopsDetailChild getData() {
		return data;
	}

	public void setData(MaintianShopsDetailChild data) {
		this.data = data;
	}

}
