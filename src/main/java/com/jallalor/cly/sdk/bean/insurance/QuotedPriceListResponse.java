/*
 * Returns the quotes received for an order. A QuotedListBean pairs an int order state with a list
 * of QuotedPricesBean entries, each describing one business's bid. A bid holds ids, contact and
 * location text, a price string, read and state codes, and a nested company name. The nested types
 * are separate from the same-named ones elsewhere in the package, so they are not interchangeable.
 * There are only fields and accessors, with no sorting or filtering.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class QuotedPriceListResponse extends BaseBean {
    /**
     * The only payload; it stays null until set, so a caller must check it before reading the
     * order state or the price list.
     */
    private QuotedListBean quotedList;

    public QuotedListBean getQuotedList() {
        return quotedList;
    }

    public void setQuotedList(QuotedListBean quotedList) {
        this.quotedList = quotedList;
    }

    /**
     * orderState applies to the whole list, whereas each QuotedPricesBean has its own state, and
     * nothing here keeps the two in agreement.
     */
    public static class QuotedListBean implements Serializable {
        /**
         * An int whose values this class does not interpret.
         */
        private int orderState;
        /**
         * Returned as the stored reference; null and empty are kept apart, so an order with no
         * quotes may come back either way.
         */
        private List<QuotedPricesBean> quotedPrices;

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public List<QuotedPricesBean> getQuotedPrices() {
            return quotedPrices;
        }

        public void setQuotedPrices(List<QuotedPricesBean> quotedPrices) {
            this.quotedPrices = quotedPrices;
        }

        /**
         * One bid entry; the combination of biddingId and businessId identifies it, but nothing
         * here enforces uniqueness across the list.
         */
        public static class QuotedPricesBean implements Serializable {
            /**
             * An int here but a String in GetInsuranceListResponse.DataBean, so matching the two
             * requires converting, for example Integer.parseInt on that string.
             */
            private int biddingId;
            private int businessId;
            private String abbreviation;
            private String address;
            /**
             * A plain int that defaults to 0 when not set; this class does not count anything
             * itself.
             */
            private int count;
            /**
             * Stored as text, so sorting bids by distance requires parsing it first; a string
             * comparison would put "10" before "9".
             */
            private String distance;
            /**
             * A string, not a number, so any numeric ranking must parse it first.
             */
            private String evaluateLevel;
            /**
             * Refers to the InsuranceCompanyBean nested just below, which holds only name. It is
             * not the two-field class in GetInsuranceItemsResponse.
             */
            private InsuranceCompanyBean insuranceCompany;
            /**
             * Text, like the other price fields in the package; parse it before comparing bids by
             * amount.
             */
            private String price;
            /**
             * Separate from state; both are ints that this class does not interpret, and changing
             * one leaves the other alone.
             */
            private int readState;
            private int state;
            private String tel;

            public int getBiddingId() {
                return biddingId;
            }

            public void setBiddingId(int biddingId) {
                this.biddingId = biddingId;
            }

            public int getBusinessId() {
                return businessId;
            }

            public void setBusinessId(int businessId) {
                this.businessId = businessId;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getEvaluateLevel() {
                return evaluateLevel;
            }

            public void setEvaluateLevel(String evaluateLevel) {
                this.evaluateLevel = evaluateLevel;
            }

            public InsuranceCompanyBean getInsuranceCompany() {
                return insuranceCompany;
            }

            public void setInsuranceCompany(InsuranceCompanyBean insuranceCompany) {
                this.insuranceCompany = insuranceCompany;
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

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            /**
             * Declared inside QuotedPricesBean, so its full name differs from
             * GetInsuranceItemsResponse.InsuranceCompanyBean even though both share the simple
             * name.
             */
            public static class InsuranceCompanyBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
