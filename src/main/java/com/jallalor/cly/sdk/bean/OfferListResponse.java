/*
 * Carries a bidding offer list. Its data holds the bidding state, expireTime and nowTime longs,
 * unread and total offer counts, and the OfferListBean entries. Each entry links a business, an
 * order number, prices and a ServiceItemBean, plus flags for acceptance and bid failure. All
 * nested classes are Serializable, so the whole tree can be written out only if BusinessOrderInfo
 * and ServiceItemBean are Serializable too.
 */
package com.jallalor.cly.sdk.bean;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import com.jallalor.cly.sdk.bean.repair.ServiceItemBean;

import java.io.Serializable;
import java.util.List;

public class OfferListResponse extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * The payload of the offer list. Its counters are separate ints and are not derived from
     * offerList, so offerCount can differ from offerList.size().
     */
    public static class DataBean implements Serializable {
        /**
         * biddingState is a raw int whose codes are not defined in this class.
         */
        private int biddingState;
        /**
         * No remaining time is stored; a caller that needs it computes it from expireTime and
         * nowTime itself.
         */
        private long expireTime;
        private long nowTime;
        /**
         * noReadCount is set independently, and nothing here keeps it in step with the readState
         * values inside offerList.
         */
        private int noReadCount;
        private int offerCount;
        /**
         * This list is null until setOfferList is called, so check it before iterating.
         */
        private List<OfferListBean> offerList;

        public int getBiddingState() {
            return biddingState;
        }

        public void setBiddingState(int biddingState) {
            this.biddingState = biddingState;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public int getNoReadCount() {
            return noReadCount;
        }

        public void setNoReadCount(int noReadCount) {
            this.noReadCount = noReadCount;
        }

        public int getOfferCount() {
            return offerCount;
        }

        public void setOfferCount(int offerCount) {
            this.offerCount = offerCount;
        }

        public List<OfferListBean> getOfferList() {
            return offerList;
        }

        public void setOfferList(List<OfferListBean> offerList) {
            this.offerList = offerList;
        }

        /**
         * One offer entry. Its numeric state fields (offerState, readState, precise,
         * serviceModule) are raw ints whose codes are not defined in this class.
         */
        public static class OfferListBean implements Serializable {
            private int businessId;
            /**
             * businessInfo is null until set, so read it with a null check before using its
             * fields.
             */
            private BusinessOrderInfo businessInfo;
            /**
             * distance, originalPrice and price are strings, so no number formatting or parsing
             * happens here.
             */
            private String distance;
            private int offerId;
            private int offerState;
            private String orderNum;
            private String originalPrice;
            private int precise;
            private String price;
            private int readState;
            private ServiceItemBean serviceItemBean;
            private int serviceModule;
            /**
             * The field is spelled accepThis, and isAccepThis and setAccepThis keep that spelling.
             * Like bidFailed, it defaults to false.
             */
            private boolean accepThis;
            /**
             * bidFailed and accepThis are separate flags, and nothing here prevents both from
             * being true at once.
             */
            private boolean bidFailed;

            public int getBusinessId() {
                return businessId;
            }

            public void setBusinessId(int businessId) {
                this.businessId = businessId;
            }

            public BusinessOrderInfo getBusinessInfo() {
                return businessInfo;
            }

            public void setBusinessInfo(BusinessOrderInfo businessInfo) {
                this.businessInfo = businessInfo;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public int getOfferId() {
                return offerId;
            }

            public void setOfferId(int offerId) {
                this.offerId = offerId;
            }

            public int getOfferState() {
                return offerState;
            }

            public void setOfferState(int offerState) {
                this.offerState = offerState;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getPrecise() {
                return precise;
            }

            public void setPrecise(int precise) {
                this.precise = precise;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getReadState() {
                return readState;
            }

            public void setReadState(int readState) {
                this.readState = readState;
            }

            public ServiceItemBean getServiceItemBean() {
                return serviceItemBean;
            }

            public void setServiceItemBean(ServiceItemBean serviceItemBean) {
                this.serviceItemBean = serviceItemBean;
            }

            public int getServiceModule() {
                return serviceModule;
            }

            public void setServiceModule(int serviceModule) {
                this.serviceModule = serviceModule;
            }

            public boolean isAccepThis() {
                return accepThis;
            }

            public void setAccepThis(boolean accepThis) {
                this.accepThis = accepThis;
            }

            public boolean isBidFailed() {
                return bidFailed;
            }

            public void setBidFailed(boolean bidFailed) {
                this.bidFailed = bidFailed;
            }
        }
    }
}
