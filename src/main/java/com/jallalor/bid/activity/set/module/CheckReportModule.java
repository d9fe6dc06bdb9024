/*
 * Fetches the detail of a self-check report. getReportDetail sends the parameter map through
 * API_STORE.getReportDetail using the inherited toSubscribe, and an HttpCallBack adapter maps the
 * result onto the caller's ModelCallBack.
 */
package com.jallalor.bid.activity.set.module;

import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CheckReportModule extends BaseModel {
    public CheckReportModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    public void getReportDetail(WeakHashMap<String, Object> params, final ModelCallBack<GetDetailResponse> modelCallBack) {
        toSubscribe(API_STORE.getReportDetail(params), new HttpCallBack<GetDetailResponse>() {
            @Override
            public void onErrors(String code, String message) {
                // The error code and message are forwarded exactly as received.
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetDetailResponse response) {
                // A null response fires no callback at all, so the caller waits with no result.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }
}
