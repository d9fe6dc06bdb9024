/*
 * Loads an electronic policy, marks an order as complete or as wrong, and downloads a PDF. The
 * three network methods use toSubscribe, forward transport errors, and split each reply on isOk.
 * If it is true, the caller gets the useful part of the reply. Otherwise onErrors receives the
 * server's result code and message. loadPDF does not use API_STORE; it hands the download to a new
 * PDFLoadImpl on each call.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * @desc: 电子保单
 */
public class ElectronicsPolicyModel extends BaseModel {

    public ElectronicsPolicyModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * On success only the inner InsurancePolicyBean is delivered, not the whole response.
     */
    public void getInsurancePolicy(WeakHashMap<String, Object> params, ModelCallBack<GetInsurancePolicyResponse.InsurancePolicyBean> modelCallBack) {
        toSubscribe(API_STORE.getInsurancePolicy(params), new HttpCallBack<GetInsurancePolicyResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetInsurancePolicyResponse data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data.getInsurancePolicy());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    /**
     * completeOrder and wrongOrder handle replies in the same way and differ only in the endpoint
     * they call. Each delivers the server message on success.
     */
    public void completeOrder(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.completeOrder(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data.getMessage());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    /**
     * The reply handling matches completeOrder: the message goes to onSuccess, and the result code
     * and message go to onErrors.
     */
    public void wrongOrder(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.wrongOrder(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data.getMessage());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    /**
     * url and name are passed through unchanged, and the callback receives whatever PDFLoadImpl
     * reports.
     */
    public void loadPDF(String url, String name, ModelCallBack<String> modelCallBack) {
        new PDFLoadImpl().loadFile(url, name, modelCallBack);
    }
}
