/*
 * Pairs an empty settings view with a presenter that accepts integer codes for day/night mode,
 * route plan and voice.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface INaviSettingContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter {


        void setDayNightMode(int dayNightMode);


        void setRoutePlan(int index);


        void setVoice(int index);
    }
}
