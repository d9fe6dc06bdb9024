/*
 * Callbacks through which results reach the spray order confirmation screen: the loaded order
 * details or a load error, then the created order or a creation error.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.core.base.view.BaseView;

public interface SprayOrderConfirmView extends BaseView{
    void showConfirmOrderInfo(MetalBusinessDetailsResp metalBusinessDetailsResp);

    void onLoadConfirmInfoError(String s);

    void onCreateOrderSuccess(CreateMetalOrderResp createOrderResp);

    void onCreateOrderError(String s);

}
