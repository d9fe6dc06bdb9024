/*
 * Enum pairing integer codes with labels for several groups: service modules 1001 to 3008, service
 * location types 0 to 3, pay modes, an invoice flag, and bid and price kinds. Codes repeat across
 * groups; for example, 1 belongs to SERVICE_TYPE_1_DOOR, SERVICE_PAY_MODE_1_ONLINE and
 * SERVICE_BID_01. getServiceType only looks at the location group, while stateToObj returns the
 * first declared match. The setters change the constant itself, which every holder of that
 * constant shares.
 */
package com.jallalor.cly.sdk.bean.service;

public enum ServiceModule {
    SERVICE_1001(1001, "维修竞价服务"),
    SERVICE_1002(1002, "车险竞价服务"),
    SERVICE_1003(1003, "电瓶竞价服务"),
    SERVICE_1004(1004, "保养竞价服务"),
    SERVICE_1005(1005, "钣金竞价服务"),
    SERVICE_1006(1006, "轮胎竞价服务"),
    SERVICE_1007(1007, "改装竞价服务"),
    SERVICE_1008(1008, "洗车竞价服务"),

    SERVICE_2001(2001, "维修定价服务"),
    SERVICE_2002(2002, "车险定价服务"),
    SERVICE_2004(2004, "保养定价服务"),
    SERVICE_2005(2005, "钣金定价服务"),
    SERVICE_2007(2007, "改装定价服务"),
    SERVICE_2008(2008, "洗车定价服务"),

    SERVICE_3001(3001, "维修售卖服务"),
    SERVICE_3002(3002, "车险售卖服务"),
    SERVICE_3003(3003, "电瓶售卖服务"),
    SERVICE_3004(3004, "保养服务"),
    SERVICE_3005(3005, "钣金喷漆"),
    SERVICE_3006(3006, "轮胎售卖服务"),
    SERVICE_3007(3007, "改装售卖服务"),
    SERVICE_3008(3008, "洗车服务"),

    SERVICE_TYPE_0_SHOPS(0, "到店服务"),
    SERVICE_TYPE_1_DOOR(1, "上门服务"),
    SERVICE_TYPE_2_DOOR_TACK(2, "上门取车"),
    SERVICE_TYPE_3_ONLINE(3, "线上服务"),

    SERVICE_PAY_MODE_1_ONLINE(1, "在线支付"),
    SERVICE_PAY_MODE_2_OFFLINE(2, "线下支付"),

    SERVICE_INVOICE_0_NO(0, "不开发票"),

    SERVICE_BID_01(1, "竞价服务"),
    SERVICE_PRICE_02(2, "定价服务")
    ;


    private int serviceModule;
    private String serviceModuleDesc;

    ServiceModule(int serviceModule, String serviceModuleDesc) {
        this.serviceModule = serviceModule;
        this.serviceModuleDesc = serviceModuleDesc;
    }

    public int getServiceModule() {
        return serviceModule;
    }

    /**
     * Maps 1, 2 and 3 to their location constants; any other value, including 0 and negatives,
     * keeps SERVICE_TYPE_0_SHOPS. Example: 2 gives "上门取车", and 7 gives "到店服务".
     */
    public static String getServiceType(int serviceType) {
        ServiceModule serviceModule = SERVICE_TYPE_0_SHOPS;
        switch (serviceType) {
            case 1:
                serviceModule = SERVICE_TYPE_1_DOOR;
                break;
            case 2:
                serviceModule = SERVICE_TYPE_2_DOOR_TACK;
                break;
            case 3:
                serviceModule = SERVICE_TYPE_3_ONLINE;
                break;
        }

        return serviceModule.getServiceModuleDesc();
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getServiceModuleDesc() {
        return serviceModuleDesc;
    }

    public void setServiceModuleDesc(String serviceModuleDesc) {
        this.serviceModuleDesc = serviceModuleDesc;
    }

    /**
     * Linear scan in declaration order that returns the first constant whose code equals state, or
     * SERVICE_1001 when none matches. Example: 2004 returns SERVICE_2004, 1 returns
     * SERVICE_TYPE_1_DOOR because it is declared before the other code-1 constants, and 9 returns
     * SERVICE_1001. This is an instance method, but the receiver plays no part in the result.
     */
    public ServiceModule stateToObj(int state) {
        for (int i = 0; i < ServiceModule.values().length; i++) {
            if (state == ServiceModule.values()[i].serviceModule) {
                return values()[i];
            }
        }

        return SERVICE_1001;
    }
}
