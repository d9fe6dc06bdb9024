/*
 * Extends BaseBean with a boolean data flag that stays false until setData stores a value.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

public class BiddingCancelResponse extends BaseBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
