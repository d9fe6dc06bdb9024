/*
 * Sets the contract between the car-condition presenter and its view: the presenter loads cached
 * or network data, and the view shows a record, ends a refresh and opens each detail screen.
 */
package com.jallalor.cly.module.main.carcondition;

import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 车况记录
 */

public interface ICarconditionContract {

    interface IPresenter extends IBasePresenter {
        void getCarCondition();

        void getCache();
    }

    interface IView extends IBaseView {
        void gotoBattery();

        void gotoRemainOil();

        void gotoSafeCheck();

        void gotoAllMileage();

        void gotoAllOil();

        void gotoHundredOil();

        void gotoAvgSpeed();

        void refreshFinish(int result);

        /**
         * The record may be null; implementations must allow for this, because getCache passes a
         * cache miss through unchanged.
         */
        void updateCondition(CarCondition carCondition);
    }
}
