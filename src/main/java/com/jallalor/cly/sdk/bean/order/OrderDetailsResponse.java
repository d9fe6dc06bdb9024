/*
 * Models the response for one order's details: a DataBean holding a serviceModule code and five
 * order slots, one CarInsuranceBean and four that all share the RepairBiddingBean shape. No code
 * here chooses which slot is filled or checks that only one is, so callers must pick a slot and
 * handle the others being null. CarInsuranceBean lists insurance items as ItemListBeanX, while
 * RepairBiddingBean lists quoted items as the separate ItemListBean class. All logic is storing
 * and returning values: prices stay strings and times are longs.
 */
package com.jallalor.cly.sdk.bean.order;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import com.jallalor.cly.sdk.bean.insurance.InsuranceOrder;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（ims.bid.order.user.details）
 */
public class OrderDetailsResponse extends BaseBean {
    /**
     * Null until set, so every caller reaching into the order data must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * Groups the order slots; none of its methods relate serviceModule to which slot is populated.
     */
    public static class DataBean implements Serializable {
        /**
         * Kept as an int here, while RepairBiddingBean also has its own serviceModule; nothing
         * keeps the two copies equal.
         */
        private int serviceModule;
        /**
         * The only slot with the insurance shape; the other four share RepairBiddingBean.
         */
        private CarInsuranceBean carInsurance;
        private RepairBiddingBean repairBidding;
        /**
         * Shares the RepairBiddingBean type with repairBidding, maintainOrder and carWashOrder, so
         * changing a field in that class changes the shape of all four slots at once.
         */
        private RepairBiddingBean metalOrder;
        private RepairBiddingBean maintainOrder;
        /**
         * Like the other three RepairBiddingBean slots, this stays null unless set.
         */
        private RepairBiddingBean carWashOrder;

        public int getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(int serviceModule) {
            this.serviceModule = serviceModule;
        }

        public CarInsuranceBean getCarInsurance() {
            return carInsurance;
        }

        public void setCarInsurance(CarInsuranceBean carInsurance) {
            this.carInsurance = carInsurance;
        }

        public RepairBiddingBean getRepairBidding() {
            return repairBidding;
        }

        public void setRepairBidding(RepairBiddingBean repairBidding) {
            this.repairBidding = repairBidding;
        }

        public RepairBiddingBean getMetalOrder() {
            return metalOrder;
        }

        public void setMetalOrder(RepairBiddingBean metalOrder) {
            this.metalOrder = metalOrder;
        }

        public RepairBiddingBean getMaintainOrder() {
            return maintainOrder;
        }

        public void setMaintainOrder(RepairBiddingBean maintainOrder) {
            this.maintainOrder = maintainOrder;
        }

        public RepairBiddingBean getCarWashOrder() {
            return carWashOrder;
        }

        public void setCarWashOrder(RepairBiddingBean carWashOrder) {
            this.carWashOrder = carWashOrder;
        }

        /**
         * Holds insurance order data. Unlike RepairBiddingBean, it has no arriveTime, checkCode or
         * totals, and adds split prices, invoice and pay mode descriptions, papersInfo and an
         * ItemListBeanX list.
         */
        public static class CarInsuranceBean implements Serializable {
            /**
             * Shares BusinessOrderInfo with RepairBiddingBean. Java serialization of this bean
             * needs that class to be serializable too, or writing it throws
             * NotSerializableException.
             */
            private BusinessOrderInfo businessInfo;
            /**
             * The three states are separate ints with no logic tying them together, and each
             * defaults to 0 when never set.
             */
            private int orderState;
            private int cancelState;
            /**
             * refundState is an int here but a String in OrderFormListResponseChild, so the two
             * cannot be compared without conversion.
             */
            private int refundState;
            private String orderNum;
            /**
             * All three times are longs rather than strings, unlike arriveTime in
             * RepairBiddingBean; this class does not fix their unit.
             */
            private long createTime;
            /**
             * currentTime sits beside expireTime, but no method here compares them or works out
             * the time left.
             */
            private long currentTime;
            private long expireTime;
            /**
             * The price parts are strings, and nothing here adds them up or compares them with
             * price, so callers must parse each one before doing arithmetic.
             */
            private String businessPrice;
            private String compulsoryPrice;
            private String vehiclePrice;
            private String invoiceTypeDesc;
            private String payModeDesc;
            /**
             * Spelt originalPrices here but originalPrice in RepairBiddingBean, so code reading
             * both shapes must use the right getter for each.
             */
            private String originalPrices;
            private String price;
            private String returnMoney;
            private String serviceCharge;
            /**
             * Reuses the nested PapersInfoBean type from InsuranceOrder, so changes to that class
             * alter this bean's shape as well.
             */
            private InsuranceOrder.PapersInfoBean papersInfo;
            /**
             * The elements are ItemListBeanX, not the ItemListBean used by RepairBiddingBean. The
             * two are separate types, and a list of one cannot be assigned to the other.
             */
            private List<ItemListBeanX> itemList;

            public BusinessOrderInfo getBusinessInfo() {
                return businessInfo;
            }

            public void setBusinessInfo(BusinessOrderInfo businessInfo) {
                this.businessInfo = businessInfo;
            }

            public int getOrderState() {
                return orderState;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }

            public int getCancelState() {
                return cancelState;
            }

            public void setCancelState(int cancelState) {
                this.cancelState = cancelState;
            }

            public int getRefundState() {
                return refundState;
            }

            public void setRefundState(int refundState) {
                this.refundState = refundState;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getCurrentTime() {
                return currentTime;
            }

            public void setCurrentTime(long currentTime) {
                this.currentTime = currentTime;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public String getBusinessPrice() {
                return businessPrice;
            }

            public void setBusinessPrice(String businessPrice) {
                this.businessPrice = businessPrice;
            }

            public String getCompulsoryPrice() {
                return compulsoryPrice;
            }

            public void setCompulsoryPrice(String compulsoryPrice) {
                this.compulsoryPrice = compulsoryPrice;
            }

            public String getVehiclePrice() {
                return vehiclePrice;
            }

            public void setVehiclePrice(String vehiclePrice) {
                this.vehiclePrice = vehiclePrice;
            }

            public String getInvoiceTypeDesc() {
                return invoiceTypeDesc;
            }

            public void setInvoiceTypeDesc(String invoiceTypeDesc) {
                this.invoiceTypeDesc = invoiceTypeDesc;
            }

            public String getPayModeDesc() {
                return payModeDesc;
            }

            public void setPayModeDesc(String payModeDesc) {
                this.payModeDesc = payModeDesc;
            }

            public String getOriginalPrices() {
                return originalPrices;
            }

            public void setOriginalPrices(String originalPrices) {
                this.originalPrices = originalPrices;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getReturnMoney() {
                return returnMoney;
            }

            public void setReturnMoney(String returnMoney) {
                this.returnMoney = returnMoney;
            }

            public String getServiceCharge() {
                return serviceCharge;
            }

            public void setServiceCharge(String serviceCharge) {
                this.serviceCharge = serviceCharge;
            }

            public InsuranceOrder.PapersInfoBean getPapersInfo() {
                return papersInfo;
            }

            public void setPapersInfo(InsuranceOrder.PapersInfoBean papersInfo) {
                this.papersInfo = papersInfo;
            }

            public List<ItemListBeanX> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBeanX> itemList) {
                this.itemList = itemList;
            }

            /**
             * One insurance line: insuranceItem, price and property are strings, and type is an
             * int that no code here interprets.
             */
            public static class ItemListBeanX implements Serializable {
                private String insuranceItem;
                private String price;
                private String property;
                /**
                 * Defaults to 0 when never set, so a missing value looks the same as an explicit
                 * 0.
                 */
                private int type;

                public String getInsuranceItem() {
                    return insuranceItem;
                }

                public void setInsuranceItem(String insuranceItem) {
                    this.insuranceItem = insuranceItem;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getProperty() {
                    return property;
                }

                public void setProperty(String property) {
                    this.property = property;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * Shared shape for the repair, metal, maintain and car wash slots. Like the other beans,
         * it only stores values, so totals and prices are never computed from itemList here.
         */
        public static class RepairBiddingBean implements Serializable {
            /**
             * A string, while createTime, currentTime and expireTime below are longs, so the two
             * kinds of time need different handling.
             */
            private String arriveTime;
            private BusinessOrderInfo businessInfo;
            private int cancelState;
            /**
             * Stored and returned as given; this class never generates or checks it.
             */
            private String checkCode;
            private long createTime;
            private long currentTime;
            private long expireTime;
            /**
             * Holds ItemListBean entries, each with its own MaterialsBean list. totalHour and
             * totalMaterial are separate strings and are never recomputed from these entries.
             */
            private List<ItemListBean> itemList;
            private String orderNum;
            /**
             * orderState, cancelState and refundState are independent ints; no method combines
             * them into one status.
             */
            private int orderState;
            private String originalPrice;
            /**
             * payMode is an int here, while CarInsuranceBean carries payModeDesc as text instead.
             */
            private int payMode;
            private String price;
            private int refundState;
            /**
             * A second serviceModule alongside the one on DataBean; setting one does not change
             * the other.
             */
            private int serviceModule;
            private int serviceType;
            /**
             * A string, not a boolean, so callers interpret whatever values it takes.
             */
            private String toDoor;
            /**
             * Totals are kept as strings. Summing ItemListBean materials would need each value
             * parsed first, and nothing here checks that they match these totals.
             */
            private String totalHour;
            private String totalMaterial;

            public String getArriveTime() {
                return arriveTime;
            }

            public void setArriveTime(String arriveTime) {
                this.arriveTime = arriveTime;
            }

            public BusinessOrderInfo getBusinessInfo() {
                return businessInfo;
            }

            public void setBusinessInfo(BusinessOrderInfo businessInfo) {
                this.businessInfo = businessInfo;
            }

            public int getCancelState() {
                return cancelState;
            }

            public void setCancelState(int cancelState) {
                this.cancelState = cancelState;
            }

            public String getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(String checkCode) {
                this.checkCode = checkCode;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getCurrentTime() {
                return currentTime;
            }

            public void setCurrentTime(long currentTime) {
                this.currentTime = currentTime;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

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

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getPayMode() {
                return payMode;
            }

            public void setPayMode(int payMode) {
                this.payMode = payMode;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getRefundState() {
                return refundState;
            }

            public void setRefundState(int refundState) {
                this.refundState = refundState;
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

            public String getToDoor() {
                return toDoor;
            }

            public void setToDoor(String toDoor) {
                this.toDoor = toDoor;
            }

            public String getTotalHour() {
                return totalHour;
            }

            public void setTotalHour(String totalHour) {
                this.totalHour = totalHour;
            }

            public String getTotalMaterial() {
                return totalMaterial;
            }

            public void setTotalMaterial(String totalMaterial) {
                this.totalMaterial = totalMaterial;
            }
        }
    }
}
