/*
 * Models the response for an order list: a list of DataBean summaries, each with nested
 * BusinessInfoBean, VehicleInfoBean and OtherDataBean parts. Besides plain getters and setters, it
 * adds three helpers. isInsuranceOrder classifies an order by serviceModule modulo 1000, and the
 * two WithNoEmpty methods return a blank vehicle or an empty plate string in place of null. These
 * helpers only read fields and never store their fallback results.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 订单列表（ims.bid.order.user.list）
 */
public class OrderListResponse extends BaseBean {
    /**
     * Null until set; to callers, an empty list and a missing list are different values.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String orderNum;
        private int orderState;
        private String orderStateDesc;
        private int cancelState;
        private String price;
        private String title;
        /**
         * This is the code read by isInsuranceOrder. Its default of 0 gives 0 % 1000 = 0, so an
         * unset value is never treated as insurance.
         */
        private int serviceModule;
        private int serviceType;
        private String checkCode;
        private BusinessInfoBean businessInfo;
        private VehicleInfoBean vehicleInfo;
        /**
         * May be null; no helper supplies a fallback for it the way getVehicleInfoWithNoEmpty does
         * for vehicleInfo.
         */
        private OtherDataBean otherData;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getOrderStateDesc() {
            return orderStateDesc;
        }

        public void setOrderStateDesc(String orderStateDesc) {
            this.orderStateDesc = orderStateDesc;
        }

        public int getCancelState() {
            return cancelState;
        }

        public void setCancelState(int cancelState) {
            this.cancelState = cancelState;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public BusinessInfoBean getBusinessInfo() {
            return businessInfo;
        }

        public void setBusinessInfo(BusinessInfoBean businessInfo) {
            this.businessInfo = businessInfo;
        }

        public VehicleInfoBean getVehicleInfo() {
            return vehicleInfo;
        }

        public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }

        public OtherDataBean getOtherData() {
            return otherData;
        }

        public void setOtherData(OtherDataBean otherData) {
            this.otherData = otherData;
        }

        /**
         * Takes serviceModule modulo 1000 and tests for 2. For example, 1002, 2002 and 3002 all
         * leave 2 and give true, 1001 leaves 1 and gives false, and plain 2 also gives true.
         * Java's remainder keeps the sign of the dividend, so -1002 leaves -2 and gives false.
         */
        public boolean isInsuranceOrder() {
            // 车险业务：1002/2002/3002
            return serviceModule % 1000 == 2;
        }

        /**
         * Returns a new empty VehicleInfoBean when vehicleInfo is null, without storing it. Each
         * such call builds a fresh object, and values set on it are lost. A non-null vehicleInfo
         * is returned as the same instance.
         */
        public VehicleInfoBean getVehicleInfoWithNoEmpty() {
            return vehicleInfo == null ? new VehicleInfoBean() : vehicleInfo;
        }

        /**
         * Business summary: id is an int that defaults to 0, while gps and tel are plain strings
         * that nothing here parses or validates.
         */
        public static class BusinessInfoBean implements Serializable {
            private int id;
            private String abbreviation;
            private String gps;
            private String tel;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public String getGps() {
                return gps;
            }

            public void setGps(String gps) {
                this.gps = gps;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }

        /**
         * Vehicle summary with plate number and name. Only plateNum has a null fallback, so
         * getVehicleName can still return null.
         */
        public static class VehicleInfoBean implements Serializable {
            private String plateNum;
            private String vehicleName;

            public String getPlateNum() {
                return plateNum;
            }

            public void setPlateNum(String plateNum) {
                this.plateNum = plateNum;
            }

            public String getVehicleName() {
                return vehicleName;
            }

            public void setVehicleName(String vehicleName) {
                this.vehicleName = vehicleName;
            }

            /**
             * Returns plateNum, or the empty string when it is null, so callers can append or
             * measure it directly; an empty plateNum is returned as is.
             */
            public String getPlateNumWithNoEmpty() {
                return plateNum == null ? "" : plateNum;
            }
        }

        /**
         * Extra order data: an image, an insurance company name and two ints, policyState and
         * type, that no code here interprets.
         */
        public static class OtherDataBean implements Serializable {
            private String image;
            private String insuranceCompany;
            private int policyState;
            private int type;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getInsuranceCompany() {
                return insuranceCompany;
            }

            public void setInsuranceCompany(String insuranceCompany) {
                this.insuranceCompany = insuranceCompany;
            }

            public int getPolicyState() {
                return policyState;
            }

            public void setPolicyState(int policyState) {
                this.policyState = policyState;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
