/*
 * Wraps one WeiXinPayMaintainOrderForm in a data field, null until set, beside the members
 * inherited from BaseBean.
 */
package com.jallalor.cly.sdk.bean.pay;

import com.jallalor.cly.sdk.bean.BaseBean;

public class WeiXinPayMaintainOrderFormParent extends BaseBean {
    private WeiXinPayMaintainOrderForm data;

    public WeiXinPayMaintainOrderForm getData() {
        return data;
    }

    public void setData(WeiXinPayMaintainOrderForm data) {
        this.data = data;
    }
}
