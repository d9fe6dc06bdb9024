/*
 * Submits basic information for a new car and cancels a quote. Both methods go through toSubscribe
 * and forward transport errors to onErrors. Replies are passed on without an isOk check, so a
 * server-side failure still arrives through onSuccess.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBasicNewCarModel extends BaseModel {


    public InsuranceBasicNewCarModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 保险:保险基础信息
     */
    public void addBaseNewCarInfos(WeakHashMap<String, Object> params, ModelCallBack<AddBaseInfosResponse> modelCallBack) {
        toSubscribe(API_STORE.addBaseNewCarInfos(params), new HttpCallBack<AddBaseInfosResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(AddBaseInfosResponse data) {
                // The whole AddBaseInfosResponse is delivered, so the caller must read its result
                // status itself.
                modelCallBack.onSuccess(data);
            }
        });
    }

    /**
     * 取消报价
     */
    public void quoteCancle(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.quotedCancel(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean data) {
                // Only the message is delivered. A refused cancellation reaches onSuccess just
                // like an accepted one.
                modelCallBack.onSuccess(data.getMessage());
            }
        });
    }
}
