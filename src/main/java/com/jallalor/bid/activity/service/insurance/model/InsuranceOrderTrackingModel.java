/*
 * Fetches order tracking data through the inherited toSubscribe. On success it delivers the
 * reply's inner data bean; a reply that fails isOk goes to onErrors with the server's result code
 * and message, and transport errors pass through unchanged.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceOrderTrackingModel extends BaseModel {


    public InsuranceOrderTrackingModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * paramMap goes to API_STORE unchanged, and no keys are added or checked here, so the caller
     * must supply every request parameter.
     */
    public void getOrderTrackingInfo(WeakHashMap<String, Object> paramMap, final ModelCallBack<GetOrderTrackingResponse.DataBean> modelCallBack) {
        toSubscribe(API_STORE.getOrderTrackingInfo(paramMap), new HttpCallBack<GetOrderTrackingResponse>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetOrderTrackingResponse response) {
                if (response.isOk()) {
                    // Only getData() reaches the caller; a null data value in an ok reply is
                    // passed on as is.
                    modelCallBack.onSuccess(response.getData());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }


}
