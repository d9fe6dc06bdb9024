/*
 * Carries one shop feature entry: an int service module code paired with its text content, both
 * plain fields with no checks on set or get.
 */
package com.jallalor.cly.sdk.bean.shops;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 门店功能特色
 */

public class ShopFunctionFeature extends BaseBean {

    /**
     * serviceModule : 1
     * content : 质量可以赔偿
     */

    private int serviceModule;          // 服务模块
    private String content;             // 功能特色内容

    public int getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
