/*
 * Defines the live-monitoring page, where the presenter fetches the vehicle's current data and can
 * refresh it on a timer.
 */
package com.jallalor.cly.module.main.routemanager.monitor;

import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 实时监控：取车辆当前数据（S23），可每 10 秒轮询一次
 */
public interface IMonitorContract {

    interface IView extends IBaseView {
        void showMonitor(Monitor monitor);
    }

    interface IPresenter extends IBasePresenter {
        void getMonitor();

        /**
         * 开始轮询，已在轮询时不重复开启
         */
        void startSchedule();

        /**
         * The view calls this whenever it is paused or hidden, and calls startSchedule again when
         * it becomes visible.
         */
        void stopSchedule();
    }
}
