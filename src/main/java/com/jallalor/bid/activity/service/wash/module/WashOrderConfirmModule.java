/*
 * Wraps two wash-card requests: loading a merchant's wash cards and creating a wash order. Each
 * method hands its params to an API_STORE call through toSubscribe, forwards errors unchanged and
 * passes a single field of the response to the ModelCallBack.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 洗车卡确认订单：商家洗车卡、生成洗车订单
 */
public class WashOrderConfirmModule extends BaseModel {
    /**
     * The lifecycle subject is passed straight to BaseModel.
     */
    public WashOrderConfirmModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * 获取商家的洗车卡
     */
    public void carWashCard(WeakHashMap<String, Object> params, final ModelCallBack<BusinessCard> modelCallBack) {
        toSubscribe(API_STORE.carWashCard(params), new HttpCallBack<WashCardOrderComfirmResponse>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode, msg);
            }

            @Override
            public void onResponse(WashCardOrderComfirmResponse result) {
                // An empty card list is still a success; the screen shows its empty view for it.
                modelCallBack.onSuccess(result.getBusinessCard());
            }
        });
    }

    /**
     * 生成洗车订单，成功时带回订单号
     */
    public void createWashOrder(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        // The caller fills params; this method adds nothing to them.
        toSubscribe(API_STORE.createWashOrder(params), new HttpCallBack<WashOrderCreateResponse>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode, msg);
            }

            @Override
            public void onResponse(WashOrderCreateResponse result) {
                // Only the order id is passed on, and it is not checked, so onSuccess receives
                // whatever getOrderId returns.
                modelCallBack.onSuccess(result.getOrderId());
            }
        });
    }
}
