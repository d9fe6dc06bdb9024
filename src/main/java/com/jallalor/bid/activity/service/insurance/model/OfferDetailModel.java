/*
 * Loads insurance quote data through two independent requests. One returns the full offer-details
 * response; the other returns only the quoted-details bean of a quote record. Both forward
 * transport errors unchanged and turn a reply that fails isOk into onErrors with the server's
 * result code and message. The methods keep no state, so they can be called in any order or
 * together.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class OfferDetailModel extends BaseModel {

    public OfferDetailModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 保险报价详情
     *
     * @param map
     * @param modelCallBack
     */
    public void insuranceQuotedPriceDetails(WeakHashMap<String, Object> map, final ModelCallBack<GetInsuranceOfferDetailsResponse> modelCallBack) {
        // Same request and handling as InsuranceOrderConfirmModel.insuranceQuotedPriceDetails: the
        // whole response is handed over on success.
        toSubscribe(API_STORE.insuranceQuotedPriceDetails(map), new HttpCallBack<GetInsuranceOfferDetailsResponse>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetInsuranceOfferDetailsResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * 报价单
     *
     * @param map
     * @param modelCallBack
     */
    public void quotedPriceDetails(WeakHashMap<String, Object> map, final ModelCallBack<QuotedPriceDetailsResponse.QuotedDetailsBean> modelCallBack) {
        // Success delivers getQuotedDetails() alone; the response's code and message are used only
        // on the error path.
        toSubscribe(API_STORE.quotedPriceDetails(map), new HttpCallBack<QuotedPriceDetailsResponse>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(QuotedPriceDetailsResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response.getQuotedDetails());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

}
