/*
 * Fetches the list of insurance items and delivers the reply's inner items bean. Unlike the other
 * models here, it decides success by whether that bean is present rather than by isOk, and reports
 * a missing one through onErrors.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class PreCaseModel extends BaseModel {


    public PreCaseModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取保险项
     *
     * @param map
     * @param modelCallBack
     */
    public void getInsuranceItems(WeakHashMap<String, Object> map, final ModelCallBack<GetInsuranceItemsResponse.InsuranceItemsBean> modelCallBack) {
        // The map goes to API_STORE.getInsuranceItems unchanged, so every request parameter must
        // already be in it.
        toSubscribe(API_STORE.getInsuranceItems(map), new HttpCallBack<GetInsuranceItemsResponse>() {

            @Override
            public void onErrors(String code, String msg) {
                // Transport and status errors reach the caller with their code and message
                // unchanged.
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetInsuranceItemsResponse response) {
                // A missing item list is reported through onErrors, so the caller always gets a
                // reply; HttpCallBack.onNext has already sent a failed status to onErrors.
                if (response != null && response.getInsuranceItems() != null) {
                    modelCallBack.onSuccess(response.getInsuranceItems());
                } else {
                    // This error carries empty strings for code and message, not the reply's own
                    // values, so callers must supply their own text for a missing list.
                    modelCallBack.onErrors("", "");
                }
            }
        });
    }


}
