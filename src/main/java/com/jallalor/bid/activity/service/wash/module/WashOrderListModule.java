/*
 * Adds the order-list request to WashOrderModule, so one instance also covers the single-order,
 * cancel and delete calls. A response whose order list is null is reported through onErrors, using
 * that response's own result code and message.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 洗车订单列表：列表；单个订单、删除沿用 WashOrderModule
 */
public class WashOrderListModule extends WashOrderModule {
    public WashOrderListModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * 获取当前用户的洗车订单列表
     */
    public void getWashUserOrderList(WeakHashMap<String, Object> params, final ModelCallBack<List<WashOrderBean>> modelCallBack) {
        toSubscribe(API_STORE.getWashUserOrderList(params), new HttpCallBack<WashOrderListResponse>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode, msg);
            }

            @Override
            public void onResponse(WashOrderListResponse result) {
                // An empty list is still non-null and goes to onSuccess; only a null list is
                // treated as a failure.
                if (result.getOrderList() != null) {
                    modelCallBack.onSuccess(result.getOrderList());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
}
