/*
 * Ties the all-mileage view to its presenter: the view calls getAllMileage for fresh data and
 * getCache for the stored copy, and the presenter answers through drawChart and refreshFinish.
 */
package com.jallalor.cly.module.main.carcondition.allmileage;

import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IAllMileageContract {
    interface IView extends IBaseView {
        void showDatePicker();

        void drawChart(AllMiles allmiles);

        void refreshFinish(int refreshResult);

        void refresh(String date, String date_type);

        void share(AllMiles allmiles);

        void gotoStatistical();

    }

    interface IPresenter extends IBasePresenter {

        void getAllMileage(String date, String date_type);

        void getCache();
    }
}
