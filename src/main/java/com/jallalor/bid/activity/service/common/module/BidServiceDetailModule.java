/*
 * Loads the details of a published bid and cancels a bid, both through the inherited toSubscribe
 * and API_STORE, reporting back through a ModelCallBack. For each call, errors before a reply go
 * to onErrors unchanged. A reply goes to onSuccess whole when isOk() holds; otherwise its code and
 * message go to onErrors. No state is kept between the two calls.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 竞价报价
 */

public class BidServiceDetailModule extends BaseModel {

    public BidServiceDetailModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 发布详情
     */
    public void getPublishDetails(WeakHashMap<String, Object> object, final ModelCallBack<GetBiddingDetailsResponse> modelCallBack) {
        // The parameter map, here named object, is sent unchanged, and onSuccess receives the full
        // GetBiddingDetailsResponse.
        toSubscribe(API_STORE.getPublishDetails(object), new HttpCallBack<GetBiddingDetailsResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code, errorMsg);
            }

            @Override
            public void onResponse(GetBiddingDetailsResponse result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result);
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
    /**
     * 取消竞价
     */
    public void cancleBidding(WeakHashMap<String, Object> object, final ModelCallBack<BiddingCancelResponse> modelCallBack) {
        // BidServiceListModule.cancleBidding makes the same call. The full BiddingCancelResponse
        // goes to onSuccess, so the caller can read whatever it carries beyond the OK flag.
        toSubscribe(API_STORE.cancleBidding(object), new HttpCallBack<BiddingCancelResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code, errorMsg);
            }

            @Override
            public void onResponse(BiddingCancelResponse result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result);
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
}
