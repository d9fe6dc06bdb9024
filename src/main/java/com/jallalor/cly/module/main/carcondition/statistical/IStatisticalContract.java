/*
 * Declares the contract for the driving-statistics screen. The presenter loads statistics for a
 * date range or from cache. The view shows the result, runs a start/stop animation, handles
 * pull-to-refresh and the date picker, and shares a Statistical result.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * @ClassName: IStatisticalContract
 * @Description: 驾驶统计
 */

public interface IStatisticalContract {
    interface IPresenter extends IBasePresenter {
        /**
         * Takes the range as date strings, the same form the view's refresh passes on.
         */
        void getStatiscal(String startDate, String endDate);

        void getCache();
    }

    interface IView extends IBaseView {
        /**
         * 日期选择器
         */
        void showDatePicker();

        /**
         * 动画开始
         */
        void startAnim();

        /**
         * 动画结束
         */
        void stopAnim();

        /**
         * 刷新界面
         * @param bean
         */
        void updateView(Statistical bean);

        /**
         * 刷新
         */
        void refresh(String startDate, String endDate);

        /**
         * 刷新完成
         */
        void refreshFinish(int state);

        /**
         * 分享
         * @param mStatistical
         */
        void share(Statistical mStatistical);
    }
}
