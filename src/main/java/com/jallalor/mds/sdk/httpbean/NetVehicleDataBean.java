/*
 * Carries one vehicle-list response: the list of VehicleData entries, plus an md5 string and a
 * result code, both kept as plain strings.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;
/**
 * 车型列表接口的返回
 */
public class NetVehicleDataBean {

    /**
     * Null until set, so check it before iterating.
     */
    private List<VehicleData> content;
    private String md5;
    private String resultcode;

    public List<VehicleData> getContent() {
        return content;
    }

    public void setContent(List<VehicleData> content) {
        this.content = content;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
