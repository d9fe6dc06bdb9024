/*
 * Pairs an order tracking request with its two outcomes: an error message or the full tracking
 * response.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.core.base.view.BaseView;

public interface OrderTrackView extends BaseView {
    void getOrderTrackRequest();

    void getOrderTrackResultErrors(String msg);

    void getOrderTrackResultSuccess(GetOrderTrackingResponse response);
}
