/*
 * Pairs the battery screen's view callbacks with its presenter requests. The view asks for
 * getCache and then getBattery with a date range, and the presenter answers through drawChart and
 * refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IBatteryContract {
    interface IView extends IBaseView {
        void showDatePicker();
        void refresh(String startDate, String endDate);
        void drawChart(Battery battery);
        /**
         * The presenter passes 0 after any delivered response and 1 after an error.
         */
        void refreshFinish(int state);
    }
    interface IPresenter extends IBasePresenter {
        void getCache();
        void getBattery(String startDate, String endDate);
    }
}
