/*
 * Fetches order tracking information through the inherited toSubscribe and API_STORE and reports
 * it through a ModelCallBack. It keeps no state between calls.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 说明：订单跟踪
 */

public class OrderTrackModule extends BaseModel {

    public OrderTrackModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 订单跟踪
     */
    public void getOrderTrackingInfo(WeakHashMap<String, Object> map, final ModelCallBack<GetOrderTrackingResponse> modelCallBack) {
        toSubscribe(API_STORE.getOrderTrackingInfo(map), new HttpCallBack<GetOrderTrackingResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code, errorMsg);
            }

            @Override
            public void onResponse(GetOrderTrackingResponse result) {
                // An OK reply is passed whole to onSuccess as a GetOrderTrackingResponse. Any
                // other reply gives onErrors its result code and message, and errors before a
                // reply are forwarded as they come.
                if (result.isOk()) {
                    modelCallBack.onSuccess(result);
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
}
