/*
 * Contract for the order-list page: a paged list request with separate empty and result callbacks,
 * and a delete request whose result returns the order number so the matching row can be removed.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface BidQuoteOrderListView extends BaseView {
    void getBidQuoteOrderList();

    void getBidQuoteOrderListWithEmptyResult();

    void getBidQuoteOrderListResult(boolean success, String msg, List<OrderListResponse.DataBean> result);

    void bidQuoteOrderDelete(String bidQuoteOrderNum);

    void bidQuoteOrderDeleteResult(boolean success, String msg, String orderNum);
}
