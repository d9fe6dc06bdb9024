/*
 * Enum for the four service location types 0 to 3 with their labels, the same pairs as the
 * location group in ServiceModule. stateToObj turns a code into its constant and falls back to
 * SERVICE_TYPE_0_SHOPS for unknown codes.
 */
package com.jallalor.cly.sdk.bean.service;

public enum ServiceRepairType {
    SERVICE_TYPE_0_SHOPS(0, "到店服务"),
    SERVICE_TYPE_1_DOOR(1, "上门服务"),
    SERVICE_TYPE_2_DOOR_TACK(2, "上门取车"),
    SERVICE_TYPE_3_ONLINE(3, "线上服务"),
    ;

    private int serviceType;
    private String serviceTypeDesc;

    ServiceRepairType(int serviceType, String serviceTypeDesc) {
        this.serviceType = serviceType;
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public int getServiceRepairType() {
        return serviceType;
    }

    public void setServiceRepairType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceRepairTypeDesc() {
        return serviceTypeDesc;
    }

    public void setServiceRepairTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }

    /**
     * With the declared codes, each of 0 to 3 matches exactly one constant. Example: 3 gives
     * SERVICE_TYPE_3_ONLINE, and -1 falls through to SERVICE_TYPE_0_SHOPS. Any constant can serve
     * as the receiver.
     */
    public ServiceRepairType stateToObj(int state) {
        for (int i = 0; i < ServiceRepairType.values().length; i++) {
            if (state == ServiceRepairType.values()[i].serviceType) {
                return values()[i];
            }
        }

        return SERVICE_TYPE_0_SHOPS;
    }
}
