/*
 * Carries a list of QueryMaintainDetailsBean entries in its data field on top of BaseBean. The
 * list is stored and returned as the same reference, with no copy.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class QueryMaintainDetailsResponse extends BaseBean {

    private List<QueryMaintainDetailsBean> data;

    public List<QueryMaintainDetailsBean> getData() {
        return data;
    }

    public void setData(List<QueryMaintainDetailsBean> data) {
        this.data = data;
    }
}
