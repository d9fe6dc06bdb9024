/*
 * Splits the password-change screen into a presenter that takes the old, new and confirmation
 * passwords as raw strings, and a view with nothing beyond the base view.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ISecurityCenterContract {

    interface IPresenter extends IBasePresenter {

        void changePwd(String oldPwd, String newPwd, String surePwd);

    }

    interface IView extends IBaseView {

    }
}
