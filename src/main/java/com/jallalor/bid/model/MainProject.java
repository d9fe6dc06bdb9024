/*
 * Describes one maintenance item: its name, the material used with a count kept as text, and
 * separate material and labour prices.
 */
package com.jallalor.bid.model;

import java.io.Serializable;

/**
 * 保养项目
 */
public class MainProject implements Serializable {
    private String material;
    private String materialNum;
    /**
     * Both prices are boxed Double and may be null. Unboxing a null one in arithmetic throws
     * NullPointerException, so check both before adding material and work prices.
     */
    private Double materialPrices;
    private String name;
    private Double workPrice;

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(String materialNum) {
        this.materialNum = materialNum;
    }

    public Double getMaterialPrices() {
        return materialPrices;
    }

    public void setMaterialPrices(Double materialPrices) {
        this.materialPrices = materialPrices;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getWorkPrice() {
        return workPrice;
    }

    public void setWorkPrice(Double workPrice) {
        this.workPrice = workPrice;
    }
}
