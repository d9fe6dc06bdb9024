/*
 * Contract between the refund screen and its presenter: the screen starts a cancel request and
 * gets back whether it worked and a message.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.core.base.view.BaseView;

/**
 * 洗车订单退款进度
 */
public interface WashOrderRefundView extends BaseView {

    void cancelWashOrder();

    void cancelWashOrderResult(boolean succeed, String message);
}
