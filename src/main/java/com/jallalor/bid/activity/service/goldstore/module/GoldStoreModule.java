/*
 * Fetches one shop's business info through toSubscribe for the store screen. Transport errors go
 * straight to the caller. A response is unwrapped to its BusinessInfo before success is reported.
 */
package com.jallalor.bid.activity.service.goldstore.module;

import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldStoreModule extends BaseModel {

    public GoldStoreModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取商家的具体信息
     *
     * @param param
     * @param modelCallBack
     */
    public void getBusinessInfo(WeakHashMap<String, Object> param, final ModelCallBack<BusinessInfo> modelCallBack) {

        // This request is the same as GoldStoreEvaModule.getBusinessInfo, so a change to one
        // likely needs the other.
        toSubscribe(API_STORE.getBusinessInfo(param), new HttpCallBack<BusinessInfoResponse>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {

                modelCallBack.onErrors(errorCode, errorMsg);

            }

            @Override
            public void onResponse(BusinessInfoResponse response) {

                // A response without business info becomes onErrors with its result code and
                // message; only a present info object reaches onSuccess.
                if (response.getBusinessInfo() != null) {

                    modelCallBack.onSuccess(response.getBusinessInfo());

                } else {

                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());

                }

            }

        });

    }

}
