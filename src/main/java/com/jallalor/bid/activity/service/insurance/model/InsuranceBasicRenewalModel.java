/*
 * Uploads an image, publishes a bid quote and cancels a quote, each through toSubscribe. Transport
 * errors go to the ModelCallBack's onErrors. Replies are forwarded without an isOk check, so
 * server-side failures arrive through onSuccess as well.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * @desc: 保险:保险基础信息
 */
public class InsuranceBasicRenewalModel extends BaseModel {

    public InsuranceBasicRenewalModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 上传图片
     */
    public void upLoadFile(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.uploadImage(params), new HttpCallBack<GrabUploadFileResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GrabUploadFileResponse data) {
                modelCallBack.onSuccess(data.getUrl());
            }
        });
    }

    /**
     * 保险:保险基础信息
     */
    public void addBaseNewCarInfos(WeakHashMap<String, Object> params, ModelCallBack<AddBaseInfosResponse> modelCallBack) {
        toSubscribe(API_STORE.bidQuotePublish(params), new HttpCallBack<AddBaseInfosResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(AddBaseInfosResponse data) {
                modelCallBack.onSuccess(data);
            }
        });
    }

    /**
     * 取消报价
     */
    public void quoteCancle(WeakHashMap<String, Object> params, ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.quotedCancel(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean data) {
                modelCallBack.onSuccess(data.getMessage());
            }
        });
    }
}
