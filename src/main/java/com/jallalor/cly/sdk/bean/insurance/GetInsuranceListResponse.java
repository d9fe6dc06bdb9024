/*
 * Adds a list of insurance entries to BaseBean's fields. Each DataBean holds identifiers, a price
 * string, an int state, a creation time and a new-car flag. It also reuses
 * GetInsuranceItemsResponse.VehicleDetailsBean for the vehicle. Nothing here sorts, filters or
 * checks the list.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class GetInsuranceListResponse extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A String here, while QuotedPriceListResponse's QuotedPricesBean stores biddingId as int,
         * so passing it from one to the other requires converting it.
         */
        private String biddingId;
        /**
         * A long number rather than text, unlike most time fields in this package; any conversion
         * to a date is up to the caller.
         */
        private long createTime;
        private String orderNumber;
        private String plateNum;
        /**
         * Text, not a number, so it must be parsed before any sum or comparison.
         */
        private String price;
        /**
         * An int whose values this class does not interpret.
         */
        private int state;
        /**
         * Shares its type with GetInsuranceItemsResponse, so changing that nested class changes
         * this field's shape too.
         */
        private GetInsuranceItemsResponse.VehicleDetailsBean vehicleDetails;
        /**
         * Primitive, so an entry reads false unless it is set.
         */
        private boolean newCar;

        public String getBiddingId() {
            return biddingId;
        }

        public void setBiddingId(String biddingId) {
            this.biddingId = biddingId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public GetInsuranceItemsResponse.VehicleDetailsBean getVehicleDetails() {
            return vehicleDetails;
        }

        public void setVehicleDetails(GetInsuranceItemsResponse.VehicleDetailsBean vehicleDetails) {
            this.vehicleDetails = vehicleDetails;
        }

        public boolean isNewCar() {
            return newCar;
        }

        public void setNewCar(boolean newCar) {
            this.newCar = newCar;
        }
    }
}
