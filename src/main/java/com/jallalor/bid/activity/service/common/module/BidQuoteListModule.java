/*
 * Fetches the quoted-price list and hands its data to the caller through a ModelCallBack, treating
 * a response without data as a failure.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BidQuoteListModule extends BaseModel{

    public BidQuoteListModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 报价单列表
     */
    public void quotedPriceList(WeakHashMap<String,Object> map,final ModelCallBack<OfferListResponse.DataBean> modelCallBack){
        toSubscribe(API_STORE.bidQuotedList(map), new HttpCallBack<OfferListResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code,errorMsg);
            }

            @Override
            public void onResponse(OfferListResponse result) {
                // Success needs both isOk() and a non-null getData(). An OK response with null
                // data goes to onErrors with the response's own code and message, so the caller
                // sees an error rather than a null value.
                if (result.isOk()&&result.getData()!=null){
                    modelCallBack.onSuccess(result.getData());
                }else {
                    modelCallBack.onErrors(result.getResult_code(),result.getMessage());
                }
            }
        });
    }
}
