/*
 * Wraps the account requests used by the password and phone verification screens. Each method
 * builds a call from API_STORE with the caller's map and passes it to BaseModel.toSubscribe
 * together with an HttpCallBack. That callback relays the outcome to the presenter's
 * ModelCallBack: onErrors is passed straight through, and onResponse becomes onSuccess with a
 * string taken from the body. The lifecycle subject given to the constructor is handed to
 * BaseModel through super.
 */
package com.jallalor.bid.activity.mine.setting.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class UserModule extends BaseModel {
    public UserModule(PublishSubject<ActivityLifeCycleEvent> LifeCycleEventObs) {
        super(LifeCycleEventObs);
    }

    /**
     * 发送修改手机号（原来手机）验证码
     */
    public void sendVeryCodeByUpdatePwd(WeakHashMap<String, Object> params, final ModelCallBack<String> callback) {
        // A null body calls neither onSuccess nor onErrors, so the presenter gets no answer for
        // that request.
        toSubscribe(API_STORE.sendVeryCodeByUpdatePwd(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errCode, String errMsg) {
                callback.onErrors(errCode, errMsg);
            }

            @Override
            public void onResponse(BaseBean mData) {
                if (mData != null) {
                    callback.onSuccess(mData.getMessage());
                }
            }
        });
    }
    /**
     * 发送修改手机号（原来手机）验证码
     */
    public void sendVeryCodeCLYByUpdatePwd(WeakHashMap<String, Object> params, final ModelCallBack<String> callback) {
        toSubscribe(API_STORE.sendVeryCodeCLYByUpdatePwd(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errCode, String errMsg) {
             callback.onErrors(errCode,errMsg);
            }

            @Override
            public void onResponse(BaseBean mData) {
                if (mData != null) {
                    callback.onSuccess(mData.getMessage());
                }
            }
        });
    }

    /**
     * 验证原来手机验证码
     */
    public void veryCodeCheck(WeakHashMap<String, Object> params, final ModelCallBack<String> callback) {
        toSubscribe(API_STORE.sendVeryCodeCLYByUpdatePwd(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errCode, String errMsg) {
                callback.onErrors(errCode, errMsg);
            }

            @Override
            public void onResponse(BaseBean mData) {
                // Success here also needs isOk(). A body that is present but not ok, like a null
                // body, reaches neither onSuccess nor onErrors, and the presenter and view are
                // left without a result.
                if (mData!=null&&mData.isOk()) {
                    callback.onSuccess(mData.getMessage());
                }
            }
        });
    }

    public void veryNewCodeCheck(WeakHashMap<String, Object> params, final ModelCallBack<String> callback) {
        // Checks the new phone through API_STORE.verifyCode. As in veryCodeCheck, success is
        // reported only when the body is non-null and ok.
        toSubscribe(API_STORE.verifyCode(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errCode, String errMsg) {
                callback.onErrors(errCode, errMsg);
            }

            @Override
            public void onResponse(BaseBean mData) {
                if (mData != null&&mData.isOk()) {
                    callback.onSuccess(mData.getMessage());
                }
            }
        });
    }
    /**
     *密码更新
     */
    public void pwdUpdate(WeakHashMap<String, Object> params, final ModelCallBack<String> callback) {
        // Parses the response as ChangePwd instead of BaseBean and forwards its message on
        // success. No isOk() check is made here, so any non-null body counts as success.
        toSubscribe(API_STORE.pwdUpdate(params), new HttpCallBack<ChangePwd>() {
            @Override
            public void onErrors(String errCode, String errMsg) {
                callback.onErrors(errCode, errMsg);
            }

            @Override
            public void onResponse(ChangePwd mData) {
                if (mData!=null) {
                    callback.onSuccess(mData.getMessage());
                }
            }
        });
    }
    /**
     * 通行证密码更新
     */
    public void pwdOldUpdate(WeakHashMap<String, Object> params, final ModelCallBack<String> callback) {
        toSubscribe(API_STORE.pwdOldUpdate(params), new HttpCallBack<ChangePwd>() {
            @Override
            public void onErrors(String errCode, String errMsg) {
                callback.onErrors(errCode, errMsg);
            }

            @Override
            public void onResponse(ChangePwd mData) {
                if (mData!=null) {
                    // Success forwards the NAME field rather than the message, and
                    // PwdUpdatePresenter.pwdOldUpdate shows that value to the user.
                    callback.onSuccess(mData.getNAME());
                }
            }
        });
    }
}
