/*
 * Sends the request that sets the traffic-permit password through BaseModel and relays the outcome
 * to a ModelCallBack. Errors pass straight through with their code and message, and a non-null
 * reply goes to onSuccess.
 */
package com.jallalor.bid.activity.sign.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class LoginTrafficPermitPwdSetModel extends BaseModel {

    public LoginTrafficPermitPwdSetModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(lifeSubject);
    }

    public void setTrafficPermitPwd(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.setTrafficPermitPwd(params), new HttpCallBack<BaseBean>() {

            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // A null reply calls neither onSuccess nor onErrors, so the caller gets no
                // callback at all.
                if (baseBean != null) {
                    modelCallBack.onSuccess(baseBean);
                }
            }
        });
    }
}
