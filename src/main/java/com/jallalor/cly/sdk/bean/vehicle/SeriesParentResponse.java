/*
 * Response bean holding a seriess list of ChildResponse entries on top of BaseBean; the getter
 * returns the stored list reference itself.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class SeriesParentResponse extends BaseBean {

    private List<ChildResponse> seriess;

    public List<ChildResponse> getSeriess() {
        return seriess;
    }

    public void setSeriess(List<ChildResponse> seriess) {
        this.seriess = seriess;
    }
}
