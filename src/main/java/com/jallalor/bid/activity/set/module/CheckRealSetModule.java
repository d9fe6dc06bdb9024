/*
 * Sets the real-time self-check time by sending a caller-built parameter map to
 * API_STORE.setRealCheckTime and relaying the outcome to a ModelCallBack. The lifecycle subject
 * goes to BaseModel, and the request is started through the inherited toSubscribe with an
 * HttpCallBack adapter that passes error code and message straight through.
 */
package com.jallalor.bid.activity.set.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * <pre>
 * Description: 配置实时自检
 * <pre>
 */
public class CheckRealSetModule extends BaseModel {
    public CheckRealSetModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    //    设置自检实时检测时间
    public void setRealCheckTime(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {

        toSubscribe(API_STORE.setRealCheckTime(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                // A null response is dropped, so the caller gets neither onSuccess nor onErrors
                // for that request.
                if (response != null)
                    modelCallBack.onSuccess(response);
            }
        });
    }
}
