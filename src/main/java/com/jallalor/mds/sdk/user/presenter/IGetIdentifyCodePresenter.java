package com.jallalor.mds.sdk.user.presenter;

/**
 * 获取验证码（带倒计时）
 */
public interface IGetIdentifyCodePresenter {

    void getIdentifyCode(String url, String customerno, int serviceno, String hardwarecode);

    void cancelCountAndReset();
}
