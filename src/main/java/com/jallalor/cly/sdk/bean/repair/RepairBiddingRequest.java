/*
 * Request model that extends BaseRequestDataModel with a serviceModule code and two nested parts,
 * the RepairServiceContent details and a RepairServiceInfo; all three start null.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.base.BaseRequestDataModel;

public class RepairBiddingRequest extends BaseRequestDataModel {
    /**
     * Held as a String, whereas the response beans in this package store serviceModule as an int.
     */
    private String serviceModule;

    private RepairServiceContent serviceContent;
    private RepairServiceInfo serviceInfo;

    public String getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(String serviceModule) {
        this.serviceModule = serviceModule;
    }

    public RepairServiceContent getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(RepairServiceContent serviceContent) {
        this.serviceContent = serviceContent;
    }

    public RepairServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(RepairServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
