/*
 * Contract for the order tracking screen: one call starts loading the tracking info, and one
 * callback takes the outcome, a message and the data.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceOrderTrackingView extends BaseView{
    /*获取订单跟踪*/
    void getOrderTrackingInfo();

    void getOrderTrackingInfoResult(boolean isSuccess, String msg, GetOrderTrackingResponse.DataBean dataBean);


}
