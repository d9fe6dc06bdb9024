/*
 * Pairs the average-speed screen's callbacks with its presenter requests. The view asks for
 * getCache and then getSpeeds, and the presenter answers with drawChart and refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IAvgSpeedContract {
    interface IView extends IBaseView {
        void showDatePicker();
        void drawChart(Speeds speeds);
        /**
         * The presenter passes 0 after a delivered response and 1 after an error.
         */
        void refreshFinish(int state);
        void refresh(String date);
    }
    interface IPresenter extends IBasePresenter {
        void getCache();
        void getSpeeds(String date);
    }
}
