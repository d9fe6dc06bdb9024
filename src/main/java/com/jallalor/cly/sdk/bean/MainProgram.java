/*
 * A response wrapper whose data list holds the Program entries; data is null until setData is
 * called.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

/**
 * 保养项目列表
 */
public class MainProgram extends BaseBean {
    private List<Program> data;

    public List<Program> getData() {
        return data;
    }

    public void setData(List<Program> data) {
        this.data = data;
    }
}
