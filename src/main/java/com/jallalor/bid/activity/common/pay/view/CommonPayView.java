/*
 * Callbacks the presenter uses to drive the pay screen: one price request with its result, then a
 * success and an error callback for each of the Alipay and WeChat order-form requests.
 */
package com.jallalor.bid.activity.common.pay.view;

import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.core.base.view.BaseView;

public interface CommonPayView extends BaseView {

    void getOrderPriceInfo();

    /**
     * Implementations read payBean only when success is true.
     */
    void getOrderPriceInfoResult(boolean success, String errorMessage, OrderPriceResponse.RepayBean payBean);

    void payAliSuccess(AliPayMaintainOrderFormParent entity);

    void payAliErrors(String message);

    void payWeChatSuccess(WeiXinPayMaintainOrderFormParent entity);

    void payWeChatErrors(String msg);

}
