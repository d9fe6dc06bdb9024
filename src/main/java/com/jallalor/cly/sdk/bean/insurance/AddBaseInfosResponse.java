/*
 * The response to submitting insurance base info; its data wraps the returned orderNumber string.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

/**
 * 车险基本信息提交
 */
public class AddBaseInfosResponse extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * data is null until set, so getData().getOrderNumber() needs a null check first.
     */
    public static class DataBean implements Serializable {
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }
    }
}
