/*
 * Extends BaseBean with a nested DataBean under data; DataBean declares no fields, so a set
 * instance holds no values of its own.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class OrderDetailsResponse extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
