/*
 * Presenter for the privacy screen. As soon as it is created, it tells its view to load the
 * privacy page bundled in the app's assets, so no user action is needed.
 */
package com.jallalor.cly.module.login.privacy;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class PrivacyPresenter extends AbsPresenter<IPrivacyContract.IView, IModel> implements IPrivacyContract.IPresenter {

    public PrivacyPresenter(IModel model) {
        super(model);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        loadPrivacyProtocols();
    }


    @Override
    public void loadPrivacyProtocols() {
        getIView().loadUrl("file:///android_asset/bid.htm");
    }
}
