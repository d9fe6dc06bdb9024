/*
 * Holds an order confirmation payload: DataBean has one slot per service kind, four sharing the
 * RepairBiddingResponse shape and one holding a CarInsuranceResponse, plus an int serviceModule.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;

public class OrderConfimResponse extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * repairBidding, maintain, carWash and metalPainting share one type, so code handling
         * RepairBiddingResponse works for each of them.
         */
        private RepairBiddingResponse repairBidding;
        /**
         * The only slot with a different type, so it needs handling separate from the other four.
         */
        private CarInsuranceResponse carInsurance;
        private RepairBiddingResponse maintain;
        private RepairBiddingResponse carWash;
        private RepairBiddingResponse metalPainting;
        /**
         * Nothing in this class ties serviceModule to which slot is filled, so callers must
         * null-check the slot they read; unset slots stay null.
         */
        private int serviceModule;

        public RepairBiddingResponse getMetalPainting() {
            return metalPainting;
        }

        public void setMetalPainting(RepairBiddingResponse metalPainting) {
            this.metalPainting = metalPainting;
        }

        public RepairBiddingResponse getCarWash() {
            return carWash;
        }

        public void setCarWash(RepairBiddingResponse carWash) {
            this.carWash = carWash;
        }

        public RepairBiddingResponse getMaintain() {
            return maintain;
        }

        public void setMaintain(RepairBiddingResponse maintain) {
            this.maintain = maintain;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public RepairBiddingResponse getRepairBidding() {
            return repairBidding;
        }

        public void setRepairBidding(RepairBiddingResponse repairBidding) {
            this.repairBidding = repairBidding;
        }

        public CarInsuranceResponse getCarInsurance() {
            return carInsurance;
        }

        public void setCarInsurance(CarInsuranceResponse carInsurance) {
            this.carInsurance = carInsurance;
        }
    }
}
