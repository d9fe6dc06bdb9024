/*
 * Wraps one InsurancePolicyBean in a BaseBean subclass. The nested bean carries four URL strings,
 * a nullable integer state and an error text, all stored exactly as given.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * <pre>
 *   Describe: 车险 保单json数据
 * </pre>
 */
public class GetInsurancePolicyResponse extends BaseBean {

    /**
     * The field is named data but its accessors are getInsurancePolicy and setInsurancePolicy. A
     * mapper that binds by field sees the key data, while one that binds by bean property sees
     * insurancePolicy, so renaming either side changes which key is read.
     */
    private InsurancePolicyBean data;

    public InsurancePolicyBean getInsurancePolicy() {
        return data;
    }

    public void setInsurancePolicy(InsurancePolicyBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer GetInsurancePolicyResponse
     * instance.
     */
    public static class InsurancePolicyBean {

        private String commercialMonadUrl;
        private String commercialInvoiceUrl;
        private String trafficMonadUrl;
        private String trafficInvoiceUrl;
        /**
         * Boxed Integer, so an unset state stays null rather than 0; unboxing it to int while null
         * throws NullPointerException.
         */
        private Integer policyState;
        private String wrongInfo;

        public String getCommercialMonadUrl() {
            return commercialMonadUrl;
        }

        public void setCommercialMonadUrl(String commercialMonadUrl) {
            this.commercialMonadUrl = commercialMonadUrl;
        }

        public String getCommercialInvoiceUrl() {
            return commercialInvoiceUrl;
        }

        public void setCommercialInvoiceUrl(String commercialInvoiceUrl) {
            this.commercialInvoiceUrl = commercialInvoiceUrl;
        }

        public String getTrafficMonadUrl() {
            return trafficMonadUrl;
        }

        public void setTrafficMonadUrl(String trafficMonadUrl) {
            this.trafficMonadUrl = trafficMonadUrl;
        }

        public String getTrafficInvoiceUrl() {
            return trafficInvoiceUrl;
        }

        public void setTrafficInvoiceUrl(String trafficInvoiceUrl) {
            this.trafficInvoiceUrl = trafficInvoiceUrl;
        }

        public Integer getPolicyState() {
            return policyState;
        }

        public void setPolicyState(Integer policyState) {
            this.policyState = policyState;
        }

        public String getWrongInfo() {
            return wrongInfo;
        }

        public void setWrongInfo(String wrongInfo) {
            this.wrongInfo = wrongInfo;
        }
    }
}
