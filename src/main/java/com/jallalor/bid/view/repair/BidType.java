/*
 * Four kinds of bid or fixed-price request. Each one stores the module number read from
 * ServiceModule when the enum loads, and getServiceModule returns that number for the chosen kind.
 */
package com.jallalor.bid.view.repair;

import com.jallalor.cly.sdk.bean.service.ServiceModule;

/**
 * 发起竞价/定价的类型
 */
public enum BidType {
    /** 维修竞价 */
    BID_TYPE_REPAIR(ServiceModule.SERVICE_1001.getServiceModule()),
    /** 保养竞价 */
    BID_TYPE_MAINTAIN(ServiceModule.SERVICE_1004.getServiceModule()),
    /** 维修定价 */
    BID_TYPE_FIX_PRICE(ServiceModule.SERVICE_2001.getServiceModule()),
    /** 车险竞价 */
    BID_TYPE_INSURANCE(ServiceModule.SERVICE_1002.getServiceModule());

    private final int serviceModule;

    BidType(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public int getServiceModule() {
        return serviceModule;
    }
}
