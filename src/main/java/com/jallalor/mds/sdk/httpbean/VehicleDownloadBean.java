/*
 * Wraps the vehicle download-info response: a list of VehicleDownloadInfo items and an overall
 * result code string.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 车型程序下载信息接口的返回
 */
public class VehicleDownloadBean {

    /**
     * Null until set.
     */
    private List<VehicleDownloadInfo> data;
    private String resultcode;

    public List<VehicleDownloadInfo> getData() {
        return data;
    }

    public void setData(List<VehicleDownloadInfo> data) {
        this.data = data;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
