/*
 * Report data sources, each with a numeric module code from 1 to 7 and a Chinese label.
 */
package com.jallalor.cly.sdk.bean.eums;

/**
 * @Notes 汇报数据来源
 **/
public enum  ReportFrom {
    REPORT_FORM_BID_SERVICE_1(1,"竞价服务"),
REPORT_FORM_BID_SERVICE_2(2,"我的"),
REPORT_FORM_BID_SERVICE_3(3,"行车检测"),
REPORT_FORM_BID_SERVICE_4(4,"全车检测"),
REPORT_FORM_BID_SERVICE_5(5,"定制检测"),
REPORT_FORM_BID_SERVICE_6(6,"车里眼故障记录"),
REPORT_FORM_BID_SERVICE_7(7,"检测桩故障记录");

    private int serviceModule;
    private String serviceModuleDesc;

    /**
     * Returns the numeric code, which matches the constant's suffix; for example,
     * REPORT_FORM_BID_SERVICE_6 gives 6.
     */
    public int getServiceModule(){
        return serviceModule;
    }

    ReportFrom(int serviceModule,String serviceModuleDesc){
        this.serviceModule = serviceModule;
        this.serviceModuleDesc = serviceModuleDesc;
    }

}
