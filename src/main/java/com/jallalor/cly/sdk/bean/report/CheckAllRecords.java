/*
 * Wraps a list of CheckRecord entries under data, adding only that field to BaseBean.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class CheckAllRecords extends BaseBean {
    private List<CheckRecord> data;

    public List<CheckRecord> getData() {
        return data;
    }

    public void setData(List<CheckRecord> data) {
        this.data = data;
    }
}
