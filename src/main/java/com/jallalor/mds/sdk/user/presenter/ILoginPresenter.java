/*
 * Declares the login call that a login presenter must provide.
 */
package com.jallalor.mds.sdk.user.presenter;

public interface ILoginPresenter {
    
    /**
     * 登录
     */
    void login(String url, String customerno, int serviceno, String hardwarecode);
    
}
