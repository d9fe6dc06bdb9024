package com.jallalor.mds.sdk.technicalbean;

/**
 * 事件名
 */
public enum Event {

    /**
     * 选择 产品服务
     */
    SERVER_KIND_CONFIRM,

    /**
     * 选择 品牌种类
     */
    BRAND_KIND_CONFIRM,

    /**
     * 门店服务方式
     */
    STORE_SERVER_WAY_CONFIRM,

    /**
     * 门店服务覆盖范围
     */
    STORE_SERVER_AREA_CONFIRM,

    /**
     * 门店 品牌种类
     */
    STORE_BRAND_KIND_CONFIRM,
}
