/*
 * Container bean holding a list of shop records; the field is named businessList but is exposed as
 * getData and setData, which store and return the same list reference.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class GoldShopsModelParent extends BaseBean implements Serializable {

    private List<GoldShopsModel> businessList;

    public List<GoldShopsModel> getData() {
        return businessList;
    }

    public void setData(List<GoldShopsModel> data) {
        this.businessList = data;
    }
}
