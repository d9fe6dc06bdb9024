/*
 * Contracts for the privacy screen. The presenter triggers loading the privacy protocol, and the
 * view shows it by loading a URL.
 */
package com.jallalor.cly.module.login.privacy;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IPrivacyContract {

    public interface IView extends IBaseView {
        void loadUrl(String url);
    }

    public interface IPresenter extends IBasePresenter {

        void loadPrivacyProtocols();
    }
}
