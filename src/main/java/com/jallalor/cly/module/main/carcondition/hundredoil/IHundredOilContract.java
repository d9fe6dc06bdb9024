/*
 * Defines the calls between the 100 km fuel screen and its presenter. The view asks for data
 * through refresh, and the presenter answers through showData and refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.hundredoil;

import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 百公里油耗（S30）：按日（"0"）、月（"1"）、年（"2"）查询
 */
public interface IHundredOilContract {

    interface IView extends IBaseView {
        void showDatePicker();

        void refresh(String date, String type);

        void showData(OIL100KM oil100km);

        /**
         * The presenter passes 0 after a response and 1 after an error.
         */
        void refreshFinish(int state);
    }

    interface IPresenter extends IBasePresenter {
        void getCache();

        void getOil100km(String date, String type);
    }
}
