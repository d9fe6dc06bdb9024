/*
 * Empty contract for the app-info screen; both interfaces only inherit the base view and presenter
 * types.
 */
package com.jallalor.cly.module.main.setting.about.aboutapp;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IAboutAppContract {
    interface IView extends IBaseView{

    }
    interface IPresenter extends IBasePresenter{

    }
}
