/*
 * Describes one maintenance project with its totals, material details and labor price. Each price
 * comes in a current and an original form, and all amounts are strings. It also holds two UI-state
 * booleans, expand and select, that are independent of the price data. Nothing here computes
 * totals, so totalPrice is not derived from materialPrice and hourPrice and may disagree with
 * them. Callers parse the strings for any arithmetic.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import java.io.Serializable;

/**
 * 保养项目
 */
public class MaintianProjectDetail implements Serializable {
    private String id;
    /**
     * Kept next to totalOriginalPrice; both are strings, so any discount has to be computed by
     * parsing both values.
     */
    private String totalPrice;
    private String totalOriginalPrice;
    private String name;
    private String materialName;
    /**
     * A String, not a number, so using it as a quantity requires parsing; this class never
     * multiplies it by materialPrice.
     */
    private String materialNum;
    private String materialPrice;
    private String materialOriginalPrice;
    /**
     * Held beside hourOriginalPrice in the same current/original pattern as the material and total
     * prices.
     */
    private String hourPrice;
    private String hourOriginalPrice;
    /**
     * Primitive, so a new instance starts collapsed (false), and toggling it never affects select.
     */
    private boolean expand;
    /**
     * Also starts false and changes only through setSelect; nothing here recalculates any price
     * when it changes.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(String materialNum) {
        this.materialNum = materialNum;
    }

    public String getMaterialPrice() {
        return materialPrice;
    }

    public void setMaterialPrice(String materialPrice) {
        this.materialPrice = materialPrice;
    }

    public String getMaterialOriginalPrice() {
        return materialOriginalPrice;
    }

    public void setMaterialOriginalPrice(String materialOriginalPrice) {
        this.materialOriginalPrice = materialOriginalPrice;
    }

    public String getHourPrice() {
        return hourPrice;
    }

    public void setHourPrice(String hourPrice) {
        this.hourPrice = hourPrice;
    }

    public String getHourOriginalPrice() {
        return hourOriginalPrice;
    }

    public void setHourOriginalPrice(String hourOriginalPrice) {
        this.hourOriginalPrice = hourOriginalPrice;
    }
}
