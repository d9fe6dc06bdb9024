/*
 * Declares the set-phone contracts: the presenter requests a code and submits phone plus code,
 * while the view resets its code widget or returns a result.
 */
package com.jallalor.cly.module.main.setting.userinfo.phone;

import android.content.Intent;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ISetPhoneContract {
    interface IView extends IBaseView {
        void resetVerificationCodeView();
        void setResult(int resultCode, Intent data);
    }
    interface IPresenter extends IBasePresenter {
        void getCode(String phone);
        void setPhone(String phone,String code);
    }
}
