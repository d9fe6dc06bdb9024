/*
 * Wraps five insurance order requests behind a callback interface for the order confirmation flow.
 * Each public method takes its request parameters as a WeakHashMap and passes the matching
 * API_STORE call to the inherited toSubscribe together with an HttpCallBack. That callback turns
 * the reply into an onSuccess or onErrors call on the given ModelCallBack. Transport errors are
 * forwarded unchanged. A reply that fails isOk becomes onErrors with the server's result code and
 * message. The methods keep no state of their own, so they can be called in any order.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * The lifecycle subject is handed straight to BaseModel; none of the methods here read it
 * themselves.
 */
public class InsuranceOrderConfirmModel extends BaseModel {

    public InsuranceOrderConfirmModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 保险报价详情
     *
     * @param map
     * @param modelCallBack
     */
    public void insuranceQuotedPriceDetails(WeakHashMap<String, Object> map, final ModelCallBack<GetInsuranceOfferDetailsResponse> modelCallBack) {
        // On success the whole response object is passed on, not an inner bean, so callers read
        // the offer details off it themselves.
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
                    // A non-ok reply reuses the server's result_code and message, so callers
                    // handle server failures and transport failures through the same onErrors
                    // path.
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());

                }
            }
        });
    }

    /**
     * 保险订单详情
     *
     * @param map
     * @param modelCallBack
     */
    public void insuranceOrderDetail(WeakHashMap<String, Object> map, final ModelCallBack<GetInsuranceOrderResponse.OrderDetailsBean> modelCallBack) {
        // Unlike the quote-details call, success delivers only the inner order-details bean, and
        // the rest of the response is dropped.
        toSubscribe(API_STORE.insuranceOrderDetail(map), new HttpCallBack<GetInsuranceOrderResponse>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetInsuranceOrderResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response.getOrderDetails());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * 获取确认信息
     *
     * @param map
     * @param modelCallBack
     */
    public void getSureOrderInfos(WeakHashMap<String, Object> map, final ModelCallBack<GetSureOrderInfosResponse> modelCallBack) {
        toSubscribe(API_STORE.getSureOrderInfos(map), new HttpCallBack<GetSureOrderInfosResponse>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetSureOrderInfosResponse response) {
                if (response.isOk()) {
                    // An ok reply that lacks data, insureInfo or insureServer still counts as a
                    // failure. onSuccess is reached only when all three are present, so callers
                    // can read them without null checks.
                    if (response.getData() != null && response.getData().getInsureInfo() != null && response.getData().getInsureServer() != null) {
                        modelCallBack.onSuccess(response);
                    } else {
                        // This error carries the code and message the server sent with its ok
                        // reply, not a separate value marking the missing fields.
                        modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                    }
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * 确认下单-根据报价记录获取报价单信息
     *
     * @param map
     * @param modelCallBack
     */
    public void quotedPriceDetails(WeakHashMap<String, Object> map, final ModelCallBack<QuotedPriceDetailsResponse.QuotedDetailsBean> modelCallBack) {
        // On success only the quoted-details bean for the quote record named in map is handed on.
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

    /**
     * 保险--确认下单
     *
     * @param map
     * @param modelCallBack
     */
    public void confirmQuoted(WeakHashMap<String, Object> map, final ModelCallBack<String> modelCallBack) {
        // The reply is a plain BaseBean, and on success its message string is the only value given
        // to the caller.
        toSubscribe(API_STORE.confirmQuoted(map), new HttpCallBack<BaseBean>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response.getMessage());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());

                }
            }
        });
    }


}
