/*
 * Contract between the quote list screen and its presenter: one call starts the request and the
 * other receives its outcome.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.core.base.view.BaseView;

public interface OfferMessageView extends BaseView{
    void quotedPriceList();
    void quotedPriceListResult(boolean success,String msg,QuotedPriceListResponse.QuotedListBean quotedListBean);
}
