/*
 * Holds brand entries, each with a BRAND_ID and BRAND, plus an int count, beside BaseBean's result
 * fields.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CarBrands extends BaseBean {

    /**
     * COUNT is set on its own and is not checked against the size of BRANDS, which stays null if
     * never set.
     */
    private int COUNT;
    private List<BRANDSBean> BRANDS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<BRANDSBean> getBRANDS() {
        return BRANDS;
    }

    public void setBRANDS(List<BRANDSBean> BRANDS) {
        this.BRANDS = BRANDS;
    }

    /**
     * Nested entries do not extend BaseBean, so they carry no result fields.
     */
    public static class BRANDSBean {

        private String BRAND_ID;
        private String BRAND;

        public String getBRAND() {
            return BRAND;
        }

        public void setBRAND(String BRAND) {
            this.BRAND = BRAND;
        }

        public String getBRAND_ID() {
            return BRAND_ID;
        }

        public void setBRAND_ID(String BRAND_ID) {
            this.BRAND_ID = BRAND_ID;
        }
    }
}
