/*
 * Model for the payment screens. Each method sends a request from API_STORE through the base
 * class's toSubscribe, tied to the lifecycle subject given at construction, and turns the HTTP
 * callback into a ModelCallBack call. Transport errors pass through unchanged. A response that
 * arrives but is not ok also becomes onErrors, carrying the server's result code and message.
 * getOrderPriceInfo unwraps the response and hands on only its data part, while the two pay
 * methods hand on the whole response object.
 */
package com.jallalor.bid.activity.common.pay.model;

import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CommonPayModule extends BaseModel {
    public CommonPayModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getOrderPriceInfo(WeakHashMap<String, Object> params, final ModelCallBack<OrderPriceResponse.RepayBean> modelCallBack) {

        toSubscribe(API_STORE.getOrderPriceInfo(params), new HttpCallBack<OrderPriceResponse>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(OrderPriceResponse data) {
                // An ok response with null data still counts as an error, so onSuccess here only
                // receives non-null data.
                if (data.isOk() && data.getData() != null) {
                    modelCallBack.onSuccess(data.getData());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    public void payAli(WeakHashMap<String, Object> params, final ModelCallBack<AliPayMaintainOrderFormParent> modelCallBack) {
        toSubscribe(API_STORE.payAli(params), new HttpCallBack<AliPayMaintainOrderFormParent>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(AliPayMaintainOrderFormParent data) {
                // Unlike getOrderPriceInfo, there is no data null check: the caller gets the whole
                // response and must read the fields it needs.
                if (data.isOk()) {
                    modelCallBack.onSuccess(data);
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    public void payWeChat(WeakHashMap<String, Object> params, final ModelCallBack<WeiXinPayMaintainOrderFormParent> modelCallBack) {
        toSubscribe(API_STORE.payWeChat(params), new HttpCallBack<WeiXinPayMaintainOrderFormParent>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(WeiXinPayMaintainOrderFormParent data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data);
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

}
