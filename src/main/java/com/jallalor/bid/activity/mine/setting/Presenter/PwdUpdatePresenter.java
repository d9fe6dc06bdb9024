/*
 * Turns the results of two password-change requests into calls on PwdUpdateView. Each public
 * method hands the caller's parameter map to UserModule, which createModel builds with the same
 * lifecycle subject given to the constructor. Each request also gets a ModelCallBack whose success
 * or error branch ends in pwdUpdateResult with a flag and a message to show.
 */
package com.jallalor.bid.activity.mine.setting.Presenter;

import android.text.TextUtils;

import com.jallalor.bid.activity.mine.setting.module.UserModule;
import com.jallalor.bid.activity.mine.setting.view.PwdUpdateView;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class PwdUpdatePresenter extends BasePresenter<PwdUpdateView, UserModule> {

    public PwdUpdatePresenter(PwdUpdateView mView, PublishSubject<ActivityLifeCycleEvent> LifeCycleEventObs) {
        super(mView, LifeCycleEventObs);
    }

    @Override
    public UserModule createModel(PublishSubject<ActivityLifeCycleEvent> LifeCycleEventObs) {
        return new UserModule(LifeCycleEventObs);
    }

    /**
     * 修改各种密码
     */
    public void pwdUpdate(WeakHashMap<String, Object> params) {
        // Success always reports the fixed local text and ignores the server's message. Both
        // branches skip the view once mView is null.
        mModel.pwdUpdate(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (mView != null) mView.pwdUpdateResult(true, "密码更新成功");
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                if (mView != null) {
                    // An empty or null server message falls back to the text that
                    // Config.setNetReturnToastDtc() maps to errCode, so a known code still yields
                    // a readable error.
                    errMsg = TextUtils.isEmpty(errMsg) ? Config.setNetReturnToastDtc().get(errCode) : errMsg;
                    mView.pwdUpdateResult(false, errMsg);
                }

            }
        });
    }
    /**
     * 通行证密码修改
     */
    public void pwdOldUpdate(WeakHashMap<String, Object> params) {
        mModel.pwdOldUpdate(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                // Unlike pwdUpdate, the text shown on success is whatever UserModule.pwdOldUpdate
                // passes on, which is the response's NAME field.
                if (mView != null) mView.pwdUpdateResult(true, message);
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                if (mView != null) {
                    errMsg = TextUtils.isEmpty(errMsg) ? Config.setNetReturnToastDtc().get(errCode) : errMsg;
                    mView.pwdUpdateResult(false, errMsg);
                }

            }
        });
    }

}
