/*
 * Response bean whose single DataBean payload carries a service module code plus three offer
 * detail objects: maintenance, repair and car insurance. The code only stores and returns these
 * values and never picks a detail by serviceModule, so callers choose which getter to read.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceOfferInfo;
import com.jallalor.cly.sdk.bean.repair.MaintainOfferDetailResponse;
import com.jallalor.cly.sdk.bean.repair.RepairOfferDetailResponse;

public class GetOfferDetailsResponse extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive int, so an unset code reads 0 rather than null.
         */
        private int serviceModule;
        private MaintainOfferDetailResponse maintainOfferDetailsBase;
        private RepairOfferDetailResponse repairOfferDetailsBase;
        private CarInsuranceOfferInfo carInsuranceOfferDetailsBase;

        public MaintainOfferDetailResponse getMaintainOfferDetailsBase() {
            return maintainOfferDetailsBase;
        }

        public void setMaintainOfferDetailsBase(MaintainOfferDetailResponse maintainOfferDetailsBase) {
            this.maintainOfferDetailsBase = maintainOfferDetailsBase;
        }

        public RepairOfferDetailResponse getRepairOfferDetailsBase() {
            return repairOfferDetailsBase;
        }

        public void setRepairOfferDetailsBase(RepairOfferDetailResponse repairOfferDetailsBase) {
            this.repairOfferDetailsBase = repairOfferDetailsBase;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        /**
         * The accessor name carInsuranceOfferInfo differs from the field name
         * carInsuranceOfferDetailsBase, so anything that matches by field name sees
         * carInsuranceOfferDetailsBase while bean-style property access sees
         * carInsuranceOfferInfo.
         */
        public CarInsuranceOfferInfo getCarInsuranceOfferInfo() {
            return carInsuranceOfferDetailsBase;
        }

        public void setCarInsuranceOfferInfo(CarInsuranceOfferInfo carInsuranceOfferInfo) {
            this.carInsuranceOfferDetailsBase = carInsuranceOfferInfo;
        }
    }
}
