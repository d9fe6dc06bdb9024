package com.jallalor.cly.sdk.bean.maintain.detail;

import java.io.Serializable;

/**
 * 保养项目
 */
public class MaintianProjectDetail implements Serializable {
    private String id;
    private String totalPrice;
    private String totalOriginalPrice;
    private boolean expand;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(String totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
