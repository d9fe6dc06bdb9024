/*
 * Wraps a single QuotedDetailsBean over BaseBean's fields. Neither QuotedDetailsBean nor its
 * nested ItemPriceBean declares fields, so the response only tells whether quotedDetails is
 * present.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class QuotedPriceDetailsResponse extends BaseBean {
    private QuotedDetailsBean quotedDetails;

    public QuotedDetailsBean getQuotedDetails() {
        return quotedDetails;
    }

    public void setQuotedDetails(QuotedDetailsBean quotedDetails) {
        this.quotedDetails = quotedDetails;
    }

    /**
     * ItemPriceBean is a static nested class; no field here holds instances of it.
     */
    public static class QuotedDetailsBean implements Serializable {

        public static class ItemPriceBean implements Serializable {
        }
    }
}
