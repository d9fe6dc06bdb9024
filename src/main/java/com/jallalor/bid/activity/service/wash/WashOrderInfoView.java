/*
 * Contract between the order detail screen and its presenter. Each request method takes an order
 * number, and its matching Result method receives the outcome; the fetched order arrives as a
 * bean.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.base.view.BaseView;

public interface WashOrderInfoView extends BaseView {
    void delWashOrderUser(String orderNum);

    void delWashOrderUserResult(boolean succeed, String message);

    void cancelWashOrder(String orderNum);

    void cancelWashOrderResult(boolean succeed, String message);

    void getWashUserOrder(String OrderNum);

    void getWashUserOrderResult(boolean succeed, String message, WashOrderBean washOrderBean);

}
