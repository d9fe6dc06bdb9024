/*
 * Response bean holding a models list of ChildResponse entries on top of BaseBean; the getter
 * returns the stored list reference itself.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class ModelParentResponse extends BaseBean {

    private List<ChildResponse> models;

    public List<ChildResponse> getModels() {
        return models;
    }

    public void setModels(List<ChildResponse> models) {
        this.models = models;
    }
}
