/*
 * Sends three requests that share one shape. Each one builds or receives a parameter map, passes
 * the matching API_STORE request to the inherited toSubscribe, and turns the reply into onSuccess
 * or onErrors on the caller's ModelCallBack. Business info is unwrapped from its response, and
 * publishing counts as success only when the reply reports ok. An image upload forwards the
 * returned URL.
 */
package com.jallalor.bid.activity.mine.evaluate.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class EvaluatePublishModule extends BaseModel {

    public EvaluatePublishModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getBusinessInfo(WeakHashMap<String, Object> map, final ModelCallBack<BusinessInfo> callBack) {
        toSubscribe(API_STORE.getBusinessInfo(map), new HttpCallBack<BusinessInfoResponse>() {

            @Override
            public void onErrors(String code, String message) {
                callBack.onErrors(code,message);
            }

            @Override
            public void onResponse(BusinessInfoResponse response) {
                // A reply without business info becomes an error carrying the reply's result code
                // and message.
                if (response.getBusinessInfo() != null){
                    callBack.onSuccess(response.getBusinessInfo());
                }else {
                    callBack.onErrors(response.getResult_code(),response.getMessage());
                }
            }
        });
    }

    public void publishEva(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> callBack) {
        toSubscribe(API_STORE.publishEva(map), new HttpCallBack<BaseBean>() {

            @Override
            public void onErrors(String code, String message) {
                callBack.onErrors(code,message);
            }

            @Override
            public void onResponse(BaseBean response) {
                // Success needs both a non-null reply and isOk(); otherwise the reply's result and
                // message are passed on as the error code and message.
                if (response != null && response.isOk()){
                    callBack.onSuccess(response);
                }else {
                    callBack.onErrors(response.getResult(),response.getMessage());
                }
            }
        });
    }

    public void upLoadImage(String path,final ModelCallBack<String> modelCallBack){
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The method name travels in the same map as the other parameter, and whatever string the
        // caller passes as path is stored under base64Image.
        map.put("method","ims.bid.base.uploadImage");
        map.put("base64Image", path);
        toSubscribe(API_STORE.uploadImage(map), new HttpCallBack<GrabUploadFileResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code,message);
            }
            @Override
            public void onResponse(GrabUploadFileResponse response) {
                // Unlike the other two requests, the reply is not checked here; its URL is
                // forwarded as given.
                modelCallBack.onSuccess(response.getUrl());
            }
        });
    }
}
