/*
 * Declares the callbacks a bid service list screen exposes. Request methods start loading a page,
 * cancelling an appointment, deleting a quote or a bid, or refreshing one item. Each is paired
 * with success and error callbacks that receive the result or a message string.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse.DataBean;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface BidServiceListView extends BaseView {
    
    void getBidServiceListResultSuccess(boolean isPullToRefresh, String bizStates, List<DataBean> listData);

    void getBidServiceListResultErrors(String msg);

    void getBidServiceListWithEmptyResult();

    void getBidServiceListRequest(int page, boolean isPullToRefresh, String bizStates, boolean isShowLoading);


    void cancleAppointRequest(String bidId, String cancelType, DataBean dataBean);

    void cancleAppointResultSuccess(BiddingCancelResponse response, DataBean dataBean);

    void cancleAppointResultErrors(String msg);

    void quoteDeleteRequest(String bidNo, String bizTargetNo, DataBean dataBean);

    void bidQuoteOrderDeleteResultSuccess(String action, DataBean data);

    void bidQuoteOrderDeleteResultErrors(String msg);

    void deleteBidServiceSuccess(BiddingCancelResponse response, DataBean dataBean); //删除非报价竞价单

    void deleteBidServiceResultErrors(String msg);

    /**
     * Receives the fetched list along with a DataBean, matching the extra DataBean argument of
     * getBidServiceSingleItemRequest.
     */
    void getBidServiceSingleItemResultSuccess(boolean isPullToRefresh, String bizStates, List<DataBean> listData, DataBean dataBean);

    void getBidServiceSingleItemResultErrors(String msg);

    void getBidServiceSingleItemRequest(int page, boolean isPullToRefresh, String bizStates, boolean isShowLoading, DataBean dataBean);
}
