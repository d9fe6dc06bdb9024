/*
 * Keeps CheckRecord entries in a field named list, reached only through getData and setData.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class CheckSelfRecords extends BaseBean {
    private List<CheckRecord> list;

    public List<CheckRecord> getData() {
        return list;
    }

    public void setData(List<CheckRecord> data) {
        this.list = data;
    }
}
