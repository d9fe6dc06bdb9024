/*
 * Contract for an order list screen: fetch one order or the whole list, and delete by order
 * number, each paired with a Result callback. Unlike the detail view's, the delete result here
 * carries the order number, which lets the receiver identify the removed entry.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface WashOrderListView extends BaseView {

    void delWashOrderUser(String orderNum);

    void delWashOrderUserResult(boolean succeed, String message, String orderNum);

    void getWashUserOrder(String orderNum);

    void  getWashUserOrderResult(boolean succeed, String message,WashOrderBean washOrderBean);

    void getWashUserOrderList();

    void getWashUserOrderListResult(boolean succeed, String message,List<WashOrderBean> orderList);
}
