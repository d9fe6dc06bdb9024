/*
 * Callbacks for an insurance list screen: loading the list, possibly as a further page, receiving
 * the result or an error tied to an order number, and cancelling an order and getting that result.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface InsuranceView extends BaseView {
    /*获取保险单列表*/
    void getInsuranceListResponse(boolean isMore);
    void getInsuranceListResponseResult(boolean isSucceed, List<GetInsuranceListResponse.DataBean> dataBeen);
    void getInsuranceListResponseError(boolean isSucceed, String orderNumber, String message);

    /*订单取消*/
    void insuranceCancel(String orderNumber);

    void insuranceCancelResult(boolean isSucceed, String message);

}
