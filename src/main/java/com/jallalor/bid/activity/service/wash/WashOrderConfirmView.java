/*
 * Links the wash-order presenter and its screen: two request methods, each paired with a callback
 * that reports success, a message, and either the cards or a returned string.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.core.base.view.BaseView;

public interface   WashOrderConfirmView extends BaseView {
    // 获取车中的洗车卡 - 根据车型
    void carWashCard(int washType);
    void carWashCardResult(boolean isSuccess, String error, BusinessCard businessCard);
    // 创建洗车订单
    void createWashOrder();
    void createWashOrderResult(boolean isSuccess,String message,String orderId);
}
