package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * This is the activity side of the bidding detail screen. The presenter calls the result methods,
 * and the request methods build the parameters for it.
 */
public interface BidServiceDetailView extends BaseView {

    /**
     * 取消竞价请求
     * @param mark  取消状态值 1-取消竞价/20-取消预约
     */
    void cancleAppointRequest(String mark, String orderNumber, PublishListResponse.DataBean dataBean);

    /**
     * 获取竞价详情请求
     */
    void getBiddingDetailsRequest();

    /**
     * 竞价详情请求成功回调
     * @param response：响应对象
     */
    void getBiddingDetailsResultSuccess(GetBiddingDetailsResponse response);

    /**
     * 竞价详情请求失败回调
     * @param errorCode：错误码
     * @param msg：错误信息
     */
    void getBiddingDetailsResultErrors(String errorCode, String msg);

    /**
     * 取消竞价请求成功
     * @param response: 请求响应
     * @param dataBean：用于刷新竞价单列表
     */
    void cancleAppointResultSuccess(BiddingCancelResponse response, PublishListResponse.DataBean dataBean);

    /**
     * 取消竞价请求错误
     * @param message：错误信息
     */
    void cancleAppointResultErrors(String message);

}
