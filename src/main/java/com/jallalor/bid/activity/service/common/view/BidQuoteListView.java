/*
 * Contract for a quote-price list screen: one request method, a result callback with success flag
 * and message, and a separate callback for an empty result.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.core.base.view.BaseView;

public interface BidQuoteListView extends BaseView {
    void getBidQuotePrice();

    void getBidQuotePriceResult(boolean success, String msg, OfferListResponse.DataBean result);

    void getBidQuotePriceWithEmptyResult(OfferListResponse.DataBean result);
}
