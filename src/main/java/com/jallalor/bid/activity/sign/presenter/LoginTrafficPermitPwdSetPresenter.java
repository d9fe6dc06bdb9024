/*
 * Runs the request that sets the traffic-permit password and turns its outcome into view calls:
 * success reports true and failure reports a message. The request goes through the model that
 * createModel builds. Each callback checks that the view is still present before it touches it.
 */
package com.jallalor.bid.activity.sign.presenter;

import android.text.TextUtils;

import com.jallalor.bid.activity.sign.module.LoginTrafficPermitPwdSetModel;
import com.jallalor.bid.activity.sign.view.LoginTrafficPermitPwdSetView;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class LoginTrafficPermitPwdSetPresenter extends BasePresenter<LoginTrafficPermitPwdSetView, LoginTrafficPermitPwdSetModel> {
    public LoginTrafficPermitPwdSetPresenter(LoginTrafficPermitPwdSetView mView, PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(mView, lifeSubject);
    }

    @Override
    public LoginTrafficPermitPwdSetModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        // Builds the model with the same lifecycle subject the presenter was given.
        return new LoginTrafficPermitPwdSetModel(lifeSubject);
    }

    public void setTrafficPermitPwd(WeakHashMap<String, Object> params) {
        mModel.setTrafficPermitPwd(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (null != mView) {
                    mView.setTrafficPermitPwdSuccess(true);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (null != mView) {
                    // Unlike SignInPresenter, the server's message wins here. The Config table
                    // text keyed by the code is used only when that message is empty.
                    message = TextUtils.isEmpty(message) ? Config.setNetReturnToastDtc().get(code) : message;
                    mView.setTrafficPermitPwdFail(message);
                }
            }
        });
    }
}
