/*
 * Wraps a list of SelfDiagnosis entries; getData and setData read and write the private field
 * named list.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;

import java.util.List;

public class SelfDiagnosises extends BaseBean {
    private List<SelfDiagnosis> list;

    public List<SelfDiagnosis> getData() {
        return list;
    }

    public void setData(List<SelfDiagnosis> data) {
        this.list = data;
    }
}
