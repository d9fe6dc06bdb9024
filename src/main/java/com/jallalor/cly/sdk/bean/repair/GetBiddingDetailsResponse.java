/*
 * Holds the BaseBean members plus a data object carrying an int serviceModule and three optional
 * detail objects for maintain, repair and car-insurance bidding. The class does not tie
 * serviceModule to which detail object is filled, so all three are independent and any may be
 * null.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetBiddingDetailsResponse extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Typed as MaintainDetailsBase, which bundles a RepairBaseBean with maintenance info.
         */
        private MaintainDetailsBase maintainBiddingDetailsBase;
        /**
         * An int here, while RepairBiddingRequest carries serviceModule as a String, so values
         * must be converted when moving between the two.
         */
        private int serviceModule;
        private RepairBidingDetailsBase repairBidingDetailsBase;
        private CarInsuranceBiddingDetailsBase carInsuranceBiddingDetailsBase;

        public MaintainDetailsBase getMaintainBiddingDetailsBase() {
            return maintainBiddingDetailsBase;
        }

        public void setMaintainBiddingDetailsBase(MaintainDetailsBase maintainBiddingDetailsBase) {
            this.maintainBiddingDetailsBase = maintainBiddingDetailsBase;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public RepairBidingDetailsBase getRepairBidingDetailsBase() {
            return repairBidingDetailsBase;
        }

        public void setRepairBidingDetailsBase(RepairBidingDetailsBase repairBidingDetailsBase) {
            this.repairBidingDetailsBase = repairBidingDetailsBase;
        }

        public CarInsuranceBiddingDetailsBase getCarInsuranceBiddingDetailsBase() {
            return carInsuranceBiddingDetailsBase;
        }

        public void setCarInsuranceBiddingDetailsBase(CarInsuranceBiddingDetailsBase carInsuranceBiddingDetailsBase) {
            this.carInsuranceBiddingDetailsBase = carInsuranceBiddingDetailsBase;
        }
    }

}
