/*
 * Calls between the new-car insurance screen and its presenter: submitting the quote, its success
 * and error results, and cancelling the previous order with its result.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceBasicNewCarView extends BaseView {
    //新车的基本报价信息
    void addBaseNewCarInfos(String carFrameNo);

    void addBaseNewCarInfosSuccess(AddBaseInfosResponse.DataBean dataBean);

    void signInError(String error);

    void quoteCancel();

    void quoteCancleResult(boolean cancleResult, String msg);
}
