/*
 * Pairs a RepairBaseBean, the shared bidding fields, with a MaintainDetailInfo;
 * GetBiddingDetailsResponse exposes it as maintainBiddingDetailsBase, and both parts stay null
 * until set.
 */
package com.jallalor.cly.sdk.bean.repair;

public class MaintainDetailsBase {

    private RepairBaseBean biddingBase;
    private MaintainDetailInfo maintainInfo;

    public RepairBaseBean getBiddingBase() {
        return biddingBase;
    }

    public void setBiddingBase(RepairBaseBean biddingBase) {
        this.biddingBase = biddingBase;
    }

    public MaintainDetailInfo getMaintainInfo() {
        return maintainInfo;
    }

    public void setMaintainInfo(MaintainDetailInfo maintainInfo) {
        this.maintainInfo = maintainInfo;
    }
}
