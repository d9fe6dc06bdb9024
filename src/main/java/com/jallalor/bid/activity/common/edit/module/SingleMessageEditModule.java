/*
 * Sends a VIN update request through API_STORE.updateVin and turns the reply into one of two
 * callback outcomes. Transport errors are forwarded unchanged. A response is checked with isOk: an
 * ok reply goes to onSuccess, and any other reply becomes onErrors with the response's result code
 * and message. Callers therefore see a server-side rejection the same way as a network failure.
 */
package com.jallalor.bid.activity.common.edit.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SingleMessageEditModule extends BaseModel {

    public SingleMessageEditModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 更改vin
     *
     * @param paramsMap         paramsMap
     * @param modelCallBack     modelCallBack
     */
    public void updateVin(WeakHashMap<String, Object> paramsMap, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.updateVin(paramsMap), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String error_code, String message) {
                modelCallBack.onErrors(error_code, message);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if (bean.isOk()) {
                    modelCallBack.onSuccess(bean);
                } else {
                    modelCallBack.onErrors(bean.getResult_code(), bean.getMessage());
                }
            }
        });
    }

}
