/*
 * Describes one quoted item as display strings and prices, plus a list of MaterialsBean entries,
 * each giving labour hours, materials and their prices. RepairBiddingBean in OrderDetailsResponse
 * holds a list of these as its itemList. Every value is stored and returned unchanged with no
 * parsing, so prices stay strings and viewType is an int that nothing here interprets.
 */
package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 报价项目
 */
public class ItemListBean implements Serializable {
    private String name;
    /**
     * Kept separately from name, so the text shown and the underlying name can differ; nothing
     * here derives one from the other.
     */
    private String showName;
    private String washTypeDesc;
    private String price;
    private String originalPrice;
    /**
     * An int that defaults to 0 when never set; callers decide its meaning, not this class.
     */
    private int viewType;
    /**
     * May be null or empty. The setter stores the given list reference, so later changes to that
     * list show through the getter.
     */
    private List<MaterialsBean> materials;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getWashTypeDesc() {
        return washTypeDesc;
    }

    public void setWashTypeDesc(String washTypeDesc) {
        this.washTypeDesc = washTypeDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    /**
     * Pairs labour hours with a material. Each of the seven values is a string, including counts
     * such as materialNum and hour, so summing them needs parsing first.
     */
    public static class MaterialsBean implements Serializable {
        private String hour;
        private String hourPrice;
        private String material;
        private String materialNum;
        private String materialPrice;
        private String originalHourPrice;
        private String originalMaterialPrices;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getHourPrice() {
            return hourPrice;
        }

        public void setHourPrice(String hourPrice) {
            this.hourPrice = hourPrice;
        }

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

        public String getMaterialPrice() {
            return materialPrice;
        }

        public void setMaterialPrice(String materialPrice) {
            this.materialPrice = materialPrice;
        }

        public String getOriginalHourPrice() {
            return originalHourPrice;
        }

        public void setOriginalHourPrice(String originalHourPrice) {
            this.originalHourPrice = originalHourPrice;
        }

        public String getOriginalMaterialPrices() {
            return originalMaterialPrices;
        }

        public void setOriginalMaterialPrices(String originalMaterialPrices) {
            this.originalMaterialPrices = originalMaterialPrices;
        }
    }
}
