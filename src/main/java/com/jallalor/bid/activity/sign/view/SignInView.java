/*
 * Pairs request methods, which gather input and start a call, with Result callbacks that report
 * success, a message and, for login calls, a LoginInfo.
 */
package com.jallalor.bid.activity.sign.view;

import android.content.Context;

import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * 登录接口
 */

public interface SignInView extends BaseView {
    Context getContext();

    void getPhoneCode();//获取验证码
    void getPhoneCodeResult(boolean success, String msg);

    void signInByUserName();

    /**
     * SignInBindOldAccountActivity passes empty strings here and reads neither argument.
     */
    void phoneBindUserName(String sign, String password);

    void phoneBindUserNameResult(boolean success, String msg, LoginInfo info);

    void userNameBindPhone(String s);

    void userNameBindPhoneResult(boolean success, String msg, LoginInfo info);

    void vehicleList();

    void vehicleListResult();

    void signInResult(boolean success, String msg, LoginInfo info);
    
    void getBoundUserResult(boolean success, String msg, LoginInfo info);
}
