/*
 * Declares the contract between the remaining-fuel screen and its presenter: the presenter loads a
 * date range or the cached result, and the view draws it, ends the pull-to-refresh and opens the
 * date picker.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * @ClassName: IRemainOilContract
 * @Description: 剩余油量
 */

public interface IRemainOilContract {

    interface IPresenter extends IBasePresenter {
        void getRemainOil(String startDate, String endDate);

        void getCache();
    }

    interface IView extends IBaseView {
        /**
         * 日期选择器
         */
        void showDatePicker();

        /**
         * 绘图
         * @param bean
         */
        void drawChart(RemainFuel bean);

        /**
         * 刷新完成
         */
        void refreshFinish(int state);

        /**
         * Called by the view itself with the two date strings whenever a new load is wanted.
         */
        void refresh(String startDate, String endDate);
    }
}
