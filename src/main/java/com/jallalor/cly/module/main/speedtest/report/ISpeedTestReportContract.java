/*
 * Declares the view and presenter contract for the speed test report screen, along with the
 * argument key under which the report is passed.
 */
package com.jallalor.cly.module.main.speedtest.report;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 加速测试-检测报告
 */
public interface ISpeedTestReportContract {
    interface IView extends IBaseView {
       String EXT_REPORT = "report";
    }

    interface IPresenter extends IBasePresenter {
    }
}
