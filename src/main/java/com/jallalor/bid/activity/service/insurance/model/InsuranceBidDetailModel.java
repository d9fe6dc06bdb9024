/*
 * Loads the bidding details of an insurance request, cancels a bid, and loads the details of an
 * insurance order. Each method uses toSubscribe, forwards transport errors, and checks isOk on the
 * reply. A false result goes to onErrors with the server's result code and message, so the caller
 * gets both kinds of failure through one callback. On success each method delivers only the part
 * of the reply the caller needs.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.CarInsuranceBiddingDetailsBase;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * @desc: 保险:竞价详情
 */
public class InsuranceBidDetailModel extends BaseModel {

    public InsuranceBidDetailModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void insuranceBidDetail(WeakHashMap<String, Object> params, ModelCallBack<CarInsuranceBiddingDetailsBase> modelCallBack) {
        toSubscribe(API_STORE.insuranceBidDetail(params), new HttpCallBack<GetBiddingDetailsResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetBiddingDetailsResponse data) {
                // Success needs three conditions: isOk, a non-null data object and non-null
                // CarInsuranceBiddingDetailsBase inside it. Example: isOk true but missing nested
                // details goes to onErrors with the server's code and message, so onSuccess never
                // receives null here.
                if (data.isOk() && data.getData() != null && data.getData().getCarInsuranceBiddingDetailsBase() != null) {
                    modelCallBack.onSuccess(data.getData().getCarInsuranceBiddingDetailsBase());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    public void insuranceBidDetailCancel(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        // Calls the cancleBidding endpoint and delivers only the server message on success.
        toSubscribe(API_STORE.cancleBidding(params), new HttpCallBack<BiddingCancelResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BiddingCancelResponse data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data.getMessage());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    public void insuranceOrderDetail(WeakHashMap<String, Object> params, ModelCallBack<GetInsuranceOrderResponse.OrderDetailsBean> modelCallBack) {
        toSubscribe(API_STORE.insuranceOrderDetail(params), new HttpCallBack<GetInsuranceOrderResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetInsuranceOrderResponse data) {
                // Only isOk is checked here. The order details are delivered as returned, with no
                // null check like the one in insuranceBidDetail.
                if (data.isOk()) {
                    modelCallBack.onSuccess(data.getOrderDetails());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }
}
