/*
 * Runs the two network calls behind the set-phone screen through the shared IModel. Each stream is
 * bound to the lifecycle and passed through RxUtils.transformer1, then handed to an HttpSubscriber
 * tied to the view. A code request reports success with a toast and otherwise resets the code
 * widget. A phone update closes the screen with RESULT_OK only when the server reply is ok.
 */
package com.jallalor.cly.module.main.setting.userinfo.phone;

import android.app.Activity;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.SetPhoneResult;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class SetPhonePresenter extends AbsPresenter<ISetPhoneContract.IView, IModel> implements ISetPhoneContract.IPresenter {
    public SetPhonePresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCode(final String phone) {
        getIModel().getVerificationCodeForget(phone).compose(bindToLifecycle()).compose(RxUtils.<VerificationCode>transformer1()).subscribe(new HttpSubscriber<VerificationCode>(getIView()){
            @Override
            public void onNext(VerificationCode verificationCode) {
                super.onNext(verificationCode);
                // A reply with isOk false resets the widget, as a thrown error does below, so the
                // user can ask for a new code.
                if(verificationCode.isOk()){
                    getIView().showToast("已发送验证码至"+phone+",请注意查收!");
                }else {
                    getIView().resetVerificationCodeView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().resetVerificationCodeView();
            }
        });
    }

    @Override
    public void setPhone(final String phone, String code) {
        // Unlike getCode, this subscriber is given a submitting text and has no onError override,
        // so failures are left to HttpSubscriber.
        getIModel().setPhone(phone,code).compose(bindToLifecycle()).compose(RxUtils.<SetPhoneResult>transformer1()).subscribe(new HttpSubscriber<SetPhoneResult>(getIView(),"正在提交...") {
            @Override
            public void onNext(SetPhoneResult setPhoneResult) {
                super.onNext(setPhoneResult);
                if (setPhoneResult.isOk()) {//返回成功结果
                    // The result carries no Intent data; a non-ok reply leaves the screen open.
                    getIView().setResult(Activity.RESULT_OK, null);
                    getIView().finish();
                }

            }
        });
    }
}
