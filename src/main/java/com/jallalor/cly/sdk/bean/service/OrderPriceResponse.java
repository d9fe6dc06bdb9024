/*
 * Response bean whose data payload is a RepayBean holding an order number, a price, a pay way and
 * a service module code. The payload implements Serializable on its own, separately from the outer
 * response. Price and pay way are kept as strings, and nothing here parses or checks them.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;

public class OrderPriceResponse extends BaseBean {

    private RepayBean data;

    public RepayBean getData() {
        return data;
    }

    public void setData(RepayBean data) {
        this.data = data;
    }

    public static class RepayBean implements Serializable{

        /**
         * Primitive int, so an unset value reads 0.
         */
        private int serviceModule;
        private String orderNum;
        private String price;
        private String payWay;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }
    }
}
