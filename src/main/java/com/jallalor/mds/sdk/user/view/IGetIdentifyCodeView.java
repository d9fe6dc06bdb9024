package com.jallalor.mds.sdk.user.view;

import android.app.Activity;
import android.widget.Button;

import com.jallalor.mds.sdk.httpbean.IdentifyCode;

/**
 * 获取验证码的界面
 */
public interface IGetIdentifyCodeView {

    Activity getActivity();

    void loginAgain();

    /**
     * @return 获取验证码的按钮（倒计时显示在它上面）
     */
    Button getIdentifyCodeBtn();

    /**
     * @return 手机号或用户名
     */
    String getIdentifyCodeParam();

    /**
     * @return 参数类型：0 手机号，1 用户名
     */
    int getGetIdentifyCodeParamType();

    void getIdentifyCodeResult(IdentifyCode identifyCode);
}
