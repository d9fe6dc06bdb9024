/*
 * Loads the insurance list and cancels an order. Both methods use toSubscribe, forward transport
 * errors, and split the reply on isOk. A true result delivers the whole list response, or the
 * message for a cancellation. A false result calls onErrors with the server's result code and
 * message, so business and transport failures reach the caller through the same callback.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * @desc: 保险:列表
 */
public class InsuranceModel extends BaseModel {

    public InsuranceModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 保险列表
     */
    public void getInsuranceListResponse(WeakHashMap<String, Object> params, ModelCallBack<GetInsuranceListResponse> modelCallBack) {
        toSubscribe(API_STORE.getInsuranceListResponse(params), new HttpCallBack<GetInsuranceListResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetInsuranceListResponse data) {
                // The whole GetInsuranceListResponse is delivered rather than an inner list, so
                // the caller takes the entries from it.
                if (data.isOk()) {
                    modelCallBack.onSuccess(data);
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    /**
     * 取消订单
     */
    public void insuranceCancel(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.insuranceCancel(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean data) {
                // A successful cancellation delivers only the server message.
                if (data.isOk()) {
                    modelCallBack.onSuccess(data.getMessage());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }
}
