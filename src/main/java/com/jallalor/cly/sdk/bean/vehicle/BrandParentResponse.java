/*
 * Response bean holding a brands list of ChildResponse entries on top of BaseBean; the getter
 * returns the stored list reference itself.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class BrandParentResponse  extends BaseBean {

    private List<ChildResponse> brands;

    public List<ChildResponse> getBrands() {
        return brands;
    }

    public void setBrands(List<ChildResponse> brands) {
        this.brands = brands;
    }
}
