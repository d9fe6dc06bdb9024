/*
 * Contract for a bid-quote confirm screen: two request methods, each answered by a callback
 * carrying a success flag, a message and the confirm data or new order number.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.core.base.view.BaseView;

public interface BidQuoteConfirmView extends BaseView {
    void getUserConfirmData();

    void getUserConfirmDataResult(boolean success, String msg, ConfirmOrderResponse result);

    void bidQuoteUserCreate();

    void bidQuoteUserCreateResult(boolean success, String msg, String orderNumg);
}
