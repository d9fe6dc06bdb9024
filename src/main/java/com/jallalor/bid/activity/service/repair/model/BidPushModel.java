/*
 * Wraps five bidding-related server requests: image upload, bid publishing, fault report,
 * self-check report detail and vehicle info. Each method sends its parameter map through the
 * matching API_STORE call, using toSubscribe inherited from BaseModel, and turns the HttpCallBack
 * result into the caller's ModelCallBack. Transport errors always go straight to onErrors.
 * publishBidding also reports a response whose isOk() is false as an error. upLoadImage passes on
 * only the URL. The last three forward any non-null response.
 */
package com.jallalor.bid.activity.service.repair.model;

import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BidPushModel extends BaseModel {

    /**
     * The lifecycle subject is handed on to BaseModel.
     */
    public BidPushModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    public void upLoadImage(String base64Image, final ModelCallBack<String> modelCallBack) {
        // Unlike the other methods, this one builds its own map; the "method" entry names the
        // remote operation.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("method", "ims.bid.base.uploadImage");
        weakHashMap.put("base64Image", base64Image);

        toSubscribe(API_STORE.uploadImage(weakHashMap), new HttpCallBack<GrabUploadFileResponse>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(GrabUploadFileResponse verificationModel) {
                // Only the uploaded image URL reaches the caller; the rest of the response is
                // dropped.
                modelCallBack.onSuccess(verificationModel.getUrl());
            }
        });
    }

    /**
     * The caller supplies the whole request map, including any "method" entry.
     */
    public void publishBidding(WeakHashMap<String, Object> requestMap, final ModelCallBack<RepairResp> modelCallBack) {
        toSubscribe(API_STORE.publishBidding(requestMap), new HttpCallBack<RepairResp>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(RepairResp repairResp) {
                // A response that arrives but is not ok still goes to onErrors, carrying the
                // server's result code and message.
                if (repairResp.isOk()) {
                    modelCallBack.onSuccess(repairResp);

                } else {
                    modelCallBack.onErrors(repairResp.getResult_code(), repairResp.getMessage());
                }

            }
        });
    }

    /**
     * 添加故障报告
     *
     * @param paramsMap
     * @param modelCallBack
     */
    public void jxzFaultReport(WeakHashMap<String, Object> paramsMap, final ModelCallBack<CheckSelfRecords> modelCallBack) {
        toSubscribe(API_STORE.jxzFaultReport(paramsMap), new HttpCallBack<CheckSelfRecords>() {
            @Override
            public void onErrors(String errorCode, String errorMessage) {
                modelCallBack.onErrors(errorCode, errorMessage);
            }

            @Override
            public void onResponse(CheckSelfRecords response) {
                // When the response is null, neither callback fires, so the caller gets no result
                // at all.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取自检详情
     */
    public void getReportDetail(WeakHashMap<String, Object> paramsMap, final ModelCallBack<GetDetailResponse> modelCallBack) {
        toSubscribe(API_STORE.getReportDetail(paramsMap), new HttpCallBack<GetDetailResponse>() {
            @Override
            public void onErrors(String errorCode, String errorMessage) {
                modelCallBack.onErrors(errorCode, errorMessage);
            }

            @Override
            public void onResponse(GetDetailResponse response) {
                // As in jxzFaultReport, a null response fires no callback.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    public void addVehicleInfo(WeakHashMap<String, Object> paramsMap, final ModelCallBack<AddVehicleInfoResponse> modelCallBack) {
        toSubscribe(API_STORE.addVehicleInfo(paramsMap), new HttpCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onErrors(String errorCode, String errorMessage) {
                modelCallBack.onErrors(errorCode, errorMessage);
            }

            @Override
            public void onResponse(AddVehicleInfoResponse response) {
                // As in jxzFaultReport, a null response fires no callback.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

}
