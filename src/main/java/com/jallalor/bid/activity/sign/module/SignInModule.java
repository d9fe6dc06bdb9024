/*
 * Wraps six server calls used by the sign-in screens, each taking a parameter map and a
 * ModelCallBack. Every method passes the API_STORE request with a SignHttpCallBack to toSubscribe
 * from BaseModel, and forwards transport errors unchanged. Two of them, getPhoneCode and
 * vehicleList, judge the BaseBean themselves and send a reply that is not ok down the error path.
 * The four that return LoginPhoneInfo hand the whole reply on and leave its result code for the
 * caller to read.
 */
package com.jallalor.bid.activity.sign.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly.sdk.retrofit.callback.SignHttpCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SignInModule extends BaseModel {

    /**
     * Stores nothing itself; the lifecycle subject is only passed on to BaseModel.
     */
    public SignInModule(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(lifeSubject);
    }

    /**
     * On success the caller gets the reply's message text rather than the bean, which is why the
     * callback type is String.
     */
    public void getPhoneCode(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.getPhoneCode(params), new SignHttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // A reply that arrives but is not ok becomes onErrors with the reply's result and
                // message. The caller then handles server refusals and transport errors in one
                // place.
                if (baseBean.isOk()) {
                    modelCallBack.onSuccess(baseBean.getMessage());
                } else {
                    modelCallBack.onErrors(baseBean.getResult(), baseBean.getMessage());
                }
            }
        });
    }

    /**
     * The LoginPhoneInfo is passed on whatever its result code. SignInPresenter branches on that
     * code, so filtering here would hide the bind and token cases it handles.
     */
    public void signIn(WeakHashMap<String, Object> params, final ModelCallBack<LoginPhoneInfo> modelCallBack) {
        toSubscribe(API_STORE.signIn(params), new SignHttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(LoginPhoneInfo loginPhoneInfo) {
                modelCallBack.onSuccess(loginPhoneInfo);
            }
        });
    }

    /**
     * This is the same pass-through as signIn; the presenter checks the result itself.
     */
    public void userNameBindPhone(WeakHashMap<String, Object> params, final ModelCallBack<LoginPhoneInfo> modelCallBack) {
        toSubscribe(API_STORE.userNameBindPhone(params), new SignHttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(LoginPhoneInfo loginPhoneInfo) {
                modelCallBack.onSuccess(loginPhoneInfo);
            }
        });
    }

    public void phoneBindUserName(WeakHashMap<String, Object> params, final ModelCallBack<LoginPhoneInfo> modelCallBack) {
        toSubscribe(API_STORE.phoneBindUserName(params), new SignHttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(LoginPhoneInfo loginPhoneInfo) {
                modelCallBack.onSuccess(loginPhoneInfo);
            }
        });
    }

    public void getBoundUser(WeakHashMap<String, Object> params, final ModelCallBack<LoginPhoneInfo> modelCallBack) {
        toSubscribe(API_STORE.getBoundUser(params), new SignHttpCallBack<LoginPhoneInfo>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(LoginPhoneInfo loginPhoneInfo) {
                modelCallBack.onSuccess(loginPhoneInfo);
            }
        });
    }

    /**
     * Uses the same ok/not-ok split as getPhoneCode. The caller gets the message text on success,
     * or the reply's result and message as an error.
     */
    public void vehicleList(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.vehicleList(params), new SignHttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean.isOk()) {
                    modelCallBack.onSuccess(baseBean.getMessage());
                } else {
                    modelCallBack.onErrors(baseBean.getResult(), baseBean.getMessage());
                }
            }
        });
    }

}
