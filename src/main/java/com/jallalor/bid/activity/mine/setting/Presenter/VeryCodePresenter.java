/*
 * Drives the phone verification steps used for password changes and reports each outcome to
 * VeryCodeView. Every method forwards the parameter map to a matching UserModule call. Its
 * ModelCallBack ends in sendVeryCodeResult, veryCodeCheckResult or veryNewCodeCheckResult, each
 * with a success flag and a message. Error text comes from the server when present, and otherwise
 * from the Config.setNetReturnToastDtc() table keyed by errCode. The two send methods report
 * through the same sendVeryCodeResult, so the view cannot tell which one answered.
 */
package com.jallalor.bid.activity.mine.setting.Presenter;

import android.text.TextUtils;

import com.jallalor.bid.activity.mine.setting.module.UserModule;
import com.jallalor.bid.activity.mine.setting.view.VeryCodeView;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VeryCodePresenter extends BasePresenter<VeryCodeView, UserModule> {

    public VeryCodePresenter(VeryCodeView mView, PublishSubject<ActivityLifeCycleEvent> LifeCycleEventObs) {
        super(mView, LifeCycleEventObs);
    }

    @Override
    public UserModule createModel(PublishSubject<ActivityLifeCycleEvent> LifeCycleEventObs) {
        return new UserModule(LifeCycleEventObs);
    }

    /**
     * 发送原来手机的验证码
     */
    public void sendVeryCode(WeakHashMap<String, Object> params) {
        // Success shows a fixed confirmation rather than the message from the server.
        mModel.sendVeryCodeByUpdatePwd(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (mView != null) mView.sendVeryCodeResult(true, "验证码已发送");
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                if (mView != null) {
                    errMsg = TextUtils.isEmpty(errMsg) ? Config.setNetReturnToastDtc().get(errCode) : errMsg;
                    mView.sendVeryCodeResult(false, errMsg);
                }
            }
        });
    }
    /**
     * 发送通行证手机原来手机的验证码
     */
    public void sendVeryCodeCLYByUpdatePwd(WeakHashMap<String, Object> params) {
        // Reports through the same sendVeryCodeResult as sendVeryCode, but goes through the
        // model's sendVeryCodeCLYByUpdatePwd request.
        mModel.sendVeryCodeCLYByUpdatePwd(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                mView.sendVeryCodeResult(true, "验证码已发送");
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                errMsg = TextUtils.isEmpty(errMsg) ? Config.setNetReturnToastDtc().get(errCode) : errMsg;
                mView.sendVeryCodeResult(false, errMsg);
            }
        });
    }

    /**
     * 验证原来原来手机的验证码
     */
    public void veryCodeCheck(WeakHashMap<String, Object> params) {
        mModel.veryCodeCheck(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                // Success passes an empty message, so only the flag tells the view the outcome.
                mView.veryCodeCheckResult(true, "");
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                errMsg = TextUtils.isEmpty(errMsg) ? Config.setNetReturnToastDtc().get(errCode) : errMsg;
                mView.veryCodeCheckResult(false, errMsg);
            }
        });
    }


    /**
     * 验证新手机是否有效
     */
    public void veryNewCodeCheck(WeakHashMap<String, Object> params) {
        mModel.veryNewCodeCheck(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                mView.veryNewCodeCheckResult(true, "");
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                // Code 5007 always maps to the fixed invalid-phone text, even when the server sent
                // its own message. For example, errCode "5007" with errMsg "x" shows the fixed
                // text, while any other code follows the usual fallback to the Config table.
                if ("5007".equals(errCode))
                    mView.veryNewCodeCheckResult(false, "无效手机号");
                else {
                    errMsg = TextUtils.isEmpty(errMsg) ? Config.setNetReturnToastDtc().get(errCode) : errMsg;
                    mView.veryNewCodeCheckResult(false, errMsg);
                }
            }
        });
    }

}
