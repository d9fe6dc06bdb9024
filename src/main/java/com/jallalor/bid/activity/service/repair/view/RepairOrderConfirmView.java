/*
 * Callbacks for an order-confirmation screen in two stages: loading the confirmation, then
 * committing the order. Each stage has a request method plus separate success and error results.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * 订单确认
 */

public interface RepairOrderConfirmView extends BaseView {

    void orderConfirmRequest();
    void getOrderConfirmResponseSuccess(OrderConfimResponse orderConfimResponse);
    void getOrderConfirmResponseErrors( String msg,String failStatus);
    void commitOrderRequest();
    void orderCommitResponseSuccess(CreateOrderResponse commitOrderResponse);
    void orderCommitResponseErrors(String msg);

}
