/*
 * Uploads a base64 image through API_STORE.uploadImage and gives the caller only the returned URL.
 * Transport errors pass through with their code and message unchanged.
 */
package com.jallalor.bid.activity.service.repair.model;

import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class FreeCheckModel extends BaseModel {

    public FreeCheckModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    public void upLoadImage(String base64Image, final ModelCallBack<String> modelCallBack) {
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        // The "method" entry names the remote operation, and the same map also carries the image
        // data.
        weakHashMap.put("method", "ims.bid.base.uploadImage");
        weakHashMap.put("base64Image", base64Image);

        toSubscribe(API_STORE.uploadImage(weakHashMap), new HttpCallBack<GrabUploadFileResponse>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(GrabUploadFileResponse verificationModel) {
                // The URL is the only part of the response passed on.
                modelCallBack.onSuccess(verificationModel.getUrl());
            }
        });
    }
}
