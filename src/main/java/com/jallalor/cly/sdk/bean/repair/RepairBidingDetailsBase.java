/*
 * Pairs a RepairBaseBean with a RepairOrderInfoBean; GetBiddingDetailsResponse exposes it as
 * repairBidingDetailsBase, and either part may be null if its setter never ran.
 */
package com.jallalor.cly.sdk.bean.repair;

public class RepairBidingDetailsBase {

    private RepairBaseBean repairBase;
    private RepairOrderInfoBean repairOrderInfo;

    public RepairBaseBean getRepairBase() {
        return repairBase;
    }

    public void setRepairBase(RepairBaseBean repairBase) {
        this.repairBase = repairBase;
    }

    public RepairOrderInfoBean getRepairOrderInfo() {
        return repairOrderInfo;
    }

    public void setRepairOrderInfo(RepairOrderInfoBean repairOrderInfo) {
        this.repairOrderInfo = repairOrderInfo;
    }


}
