/*
 * Uploads a base64-encoded image and returns its URL. The method builds its own parameter map,
 * including the remote method name, and sends it through the shared uploadImage endpoint.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceInfoPersonalModule extends BaseModel {

    public InsuranceInfoPersonalModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 上传图片(base64)
     */
    public void upLoadImage(String base64Image, ModelCallBack<String> modelCallBack) {
        // A new map is built on every call, so callers pass only the image data.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // InsuranceBasicRenewalModel.upLoadFile reaches the same endpoint but takes a map built by
        // its caller.
        map.put("method", "ims.bid.base.uploadImage");
        map.put("base64Image", base64Image);
        toSubscribe(API_STORE.uploadImage(map), new HttpCallBack<GrabUploadFileResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GrabUploadFileResponse data) {
                // Only the URL is delivered, with no isOk check on the reply.
                modelCallBack.onSuccess(data.getUrl());
            }
        });
    }
}
