/*
 * Holds a COUNT and a PRICES list whose entries each pair a TIME string with a double PRICE. The
 * accessors only store and return fields, so COUNT is never computed from the list and the two can
 * disagree.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class OilPrice extends BaseBean {

    private int COUNT;
    private List<PRICESBean> PRICES;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<PRICESBean> getPRICES() {
        return PRICES;
    }

    public void setPRICES(List<PRICESBean> PRICES) {
        this.PRICES = PRICES;
    }

    public static class PRICESBean {
        private String TIME;
        private double PRICE;

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }
    }
}
