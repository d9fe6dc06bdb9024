/*
 * Contract between the About screen and its presenter: the presenter checks for updates, and the
 * view navigates and shows the update state.
 */
package com.jallalor.cly.module.main.setting.about;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IAboutContract {
    interface IView extends IBaseView{
        void gotoAboutApp();
        void gotoPrivacy();
        void showUpdate(boolean update,String url);
    }
    interface IPresenter extends IBasePresenter{
        void checkUpdate();
    }
}
