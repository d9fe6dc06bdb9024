/*
 * Confirms and creates repair orders through API_STORE using the inherited toSubscribe. Both
 * methods forward transport errors unchanged, send a response whose isOk() is false to onErrors
 * with its result code and message, and hand only ok responses to onSuccess.
 */
package com.jallalor.bid.activity.service.repair.model;

import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RepairOrderConfirmModel extends BaseModel {
    public RepairOrderConfirmModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }


    /**
     * The caller's request map goes to the server as given.
     */
    public void orderConfim(WeakHashMap<String, Object> requestMap, final ModelCallBack<OrderConfimResponse> modelCallBack) {
        toSubscribe(API_STORE.orderConfim(requestMap), new HttpCallBack<OrderConfimResponse>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(OrderConfimResponse orderConfimResponse) {
                // Success depends on isOk(), not just on a response arriving.
                if (orderConfimResponse.isOk())
                    modelCallBack.onSuccess(orderConfimResponse);
                else
                    modelCallBack.onErrors(orderConfimResponse.getResult_code(), orderConfimResponse.getMessage());
            }
        });
    }

    /**
     * 下单
     */
    public void orderCreate(WeakHashMap<String, Object> requestMap, final ModelCallBack<CreateOrderResponse> modelCallBack) {
        // Uses the same success and error split as orderConfim, but calls the order-creation
        // endpoint.
        toSubscribe(API_STORE.orderCreate(requestMap), new HttpCallBack<CreateOrderResponse>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(CreateOrderResponse response) {
                // A rejected order is reported through onErrors with the server's code and
                // message.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

}
