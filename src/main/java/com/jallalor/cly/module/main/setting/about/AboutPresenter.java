/*
 * Starts the update check for the About screen as soon as the presenter is created. It sends the
 * app's current version name to the model and forwards the server's answer to the view.
 */
package com.jallalor.cly.module.main.setting.about;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.UpdateInfo;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class AboutPresenter extends AbsPresenter<IAboutContract.IView, IModel> implements IAboutContract.IPresenter {


    public AboutPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkUpdate();
    }

    @Override
    public void checkUpdate() {
        getIModel().checkUpdate(SystemUtils.getAppVersionName(getContext()))
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<UpdateInfo>(getIView()) {
                    @Override
                    public void onNext(UpdateInfo updateInfo) {
                        super.onNext(updateInfo);
                        // Only an OK result code updates the view. On any other code showUpdate is
                        // not called, so the fragment keeps its layout's default state and a null
                        // address.
                        if(updateInfo.isResultcodeOk()){
                            AboutPresenter.this.getIView().showUpdate(updateInfo.hasHttp(),updateInfo.getHttp());
                        }
                    }
                });
    }
}
