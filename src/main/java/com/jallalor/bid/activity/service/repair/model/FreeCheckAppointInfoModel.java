/*
 * Fetches appointment info and cancels a bid through API_STORE via the inherited toSubscribe. Both
 * methods pass transport errors straight on, send non-ok responses to onErrors with their result
 * code and message, and send only ok responses to onSuccess.
 */
package com.jallalor.bid.activity.service.repair.model;

import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class FreeCheckAppointInfoModel extends BaseModel {

    public FreeCheckAppointInfoModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * The caller builds the full request map.
     */
    public void getAppointmentinfo(WeakHashMap<String, Object> weakHashMap, final ModelCallBack<GetAppointmentInfoResponse> modelCallBack) {
        toSubscribe(API_STORE.getAppointmentinfo(weakHashMap), new HttpCallBack<GetAppointmentInfoResponse>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(GetAppointmentInfoResponse response) {
                // A failure inside a response that did arrive is reported the same way as a
                // transport error.
                if (response.isOk())
                    modelCallBack.onSuccess(response);
                else
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
            }
        });
    }

    public void cancleBidding(WeakHashMap<String, Object> requestMap, final ModelCallBack<BiddingCancelResponse> modelCallBack) {
        toSubscribe(API_STORE.cancleBidding(requestMap), new HttpCallBack<BiddingCancelResponse>() {
            @Override
            public void onErrors(String errorCode, String errorMessage) {
                modelCallBack.onErrors(errorCode, errorMessage);
            }

            @Override
            public void onResponse(BiddingCancelResponse response) {
                // A cancel that the server refuses goes to onErrors, not onSuccess.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
