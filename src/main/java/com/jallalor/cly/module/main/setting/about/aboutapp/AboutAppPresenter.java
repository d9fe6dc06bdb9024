/*
 * Presenter for the app-info screen that adds nothing beyond passing the model to AbsPresenter;
 * the fragment reads its data itself through SystemUtils.
 */
package com.jallalor.cly.module.main.setting.about.aboutapp;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class AboutAppPresenter extends AbsPresenter<IAboutAppContract.IView,IModel> implements IAboutAppContract.IPresenter {
    public AboutAppPresenter(IModel iModel) {
        super(iModel);
    }
}
