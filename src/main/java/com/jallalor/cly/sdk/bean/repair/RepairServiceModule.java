/*
 * Groups the string and int constants used for repair requests: request module codes, service
 * types, quote modes and module ids.
 */
package com.jallalor.cly.sdk.bean.repair;

public class RepairServiceModule {

    /**
     * 请求服务
     */
    public static final String SERVICE_TYPE_MODULE_REPAIR = "01";
    /**
     * The module and service type codes are two-character strings compared as text, while the
     * quote modes and module ids below are ints.
     */
    public static final String SERVICE_TYPE_MODULE_INSURANCE = "02";
    public static final String SERVICE_TYPE_MODULE_BATTERY = "03";
    public static final String SERVICE_TYPE_MODULE_MAINTAIN = "04";

    /**
     * 服务类型
     */
    public static final String SERVICE_TYPE_BID = "10";//定损确认
    public static final String SERVICE_TYPE_FIX_PRICE = "20";//固定价格
    public static final String SERVICE_TYPE_SELL = "30";//车辆销售

    /**
     * 报价方式
     */
    public static final int REPAIR_BIDING = 0;//竞价方式
    public static final int REPAIR_FIX_PRICE = 1;//固定价格


    /**
     * These int module ids are separate from the string module codes above, and nothing here
     * converts between the two.
     */
    public static final int SERVICE_MODULE_REPAIR = 1001;//养车理赔-事故理赔
    public static final int SERVICE_MODULE_INSURANCE = 1002;//养车理赔-保险报价


}
