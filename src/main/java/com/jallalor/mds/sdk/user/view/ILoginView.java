package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.LoginBean;

/**
 * 登录界面
 */
public interface ILoginView extends IBaseView {

    String getUserName();

    String getPassword();

    /**
     * @return 是否记住密码
     */
    boolean getCheckStatus();

    String getHttpRequestProgress();

    void loginSuccess(String result, LoginBean loginBean);
}
