/*
 * Adapts a quoted price entry to a sectioned list. One constructor makes a header row from text,
 * and the other makes an item row wrapping the entry.
 */
package com.jallalor.bid.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;

public class OfferMessageSection extends SectionEntity<QuotedPriceListResponse.QuotedListBean.QuotedPricesBean> {


    public OfferMessageSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public OfferMessageSection(QuotedPriceListResponse.QuotedListBean.QuotedPricesBean t) {
        super(t);
    }

    /**
     * Returns the inherited t, which the item constructor sets.
     */
    public QuotedPriceListResponse.QuotedListBean.QuotedPricesBean getEntity() {
        return t;
    }
}
