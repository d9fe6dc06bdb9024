/*
 * Requests the list of insurance quotes and hands only the reply's quoted-list bean to the caller.
 * Non-ok replies and transport errors both end in onErrors.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class OfferMessageModel extends BaseModel {

    public OfferMessageModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 报价信息列表
     *
     * @param map
     * @param modelCallBack
     */
    public void quotedPriceList(WeakHashMap<String, Object> map, final ModelCallBack<QuotedPriceListResponse.QuotedListBean> modelCallBack) {
        // The map is passed to API_STORE.quotedPriceList unchanged, so every request parameter
        // must already be in it.
        toSubscribe(API_STORE.quotedPriceList(map), new HttpCallBack<QuotedPriceListResponse>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(QuotedPriceListResponse response) {
                if (response.isOk()) {
                    // Only isOk decides the branch, so a null quoted list in an ok reply reaches
                    // onSuccess as null.
                    modelCallBack.onSuccess(response.getQuotedList());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

}
