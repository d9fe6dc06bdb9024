/*
 * Carries an order's tracking data under one DataBean: an order number, an insurance info string
 * and a list of tracking entries. Only getOrderNumber alters what it returns.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class GetOrderTrackingResponse extends BaseBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderNumber;
        private String insureInfo;
        private List<OrderTrackingBean> orderTrackingList;

        public String getOrderNumber() {
            // A missing number is shown as "----" so displays never receive null from this getter;
            // the stored field itself stays null.
            if (orderNumber == null) {
                return "----";
            }
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getInsureInfo() {
            return insureInfo;
        }

        public void setInsureInfo(String insureInfo) {
            this.insureInfo = insureInfo;
        }

        public List<OrderTrackingBean> getOrderTrackingList() {
            // Returned as stored, so it may be null when no list was set.
            return orderTrackingList;
        }

        public void setOrderTrackingList(List<OrderTrackingBean> orderTrackingList) {
            this.orderTrackingList = orderTrackingList;
        }

    }
}
