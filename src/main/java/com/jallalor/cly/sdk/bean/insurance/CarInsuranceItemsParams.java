/*
 * One insurance item sent as a parameter, made of a type code, an item id and name, and a property
 * string.
 */
package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;

/**
 * 车险投保项目参数
 */
public class CarInsuranceItemsParams implements Serializable {
    /**
     * type is a raw int. OfferItemListBean in CarInsuranceOfferInfo has a matching type field and
     * property string.
     */
    private int type;
    private int itemId;
    private String itemName;
    /**
     * property stays a free-form string, and no format is checked.
     */
    private String property;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
