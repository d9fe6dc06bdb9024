package com.jallalor.bid.activity.sign.view;

import com.jallalor.core.base.view.BaseView;

/**
 * The contract the presenter uses to read the entered password and to report the result of setting
 * it.
 */
public interface LoginTrafficPermitPwdSetView extends BaseView {
    String getTrafficPermitPwd();

    void setTrafficPermitPwdSuccess(boolean isSuccess);

    void setTrafficPermitPwdFail(String msg);
}
