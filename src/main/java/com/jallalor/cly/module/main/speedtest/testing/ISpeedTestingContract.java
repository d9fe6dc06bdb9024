/*
 * Contract between the speed test screen and its presenter: the presenter starts a test and polls
 * its state, and it tells the view to show the preparing, running, error or final report state.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 加速测试-执行测试中
 */
public interface ISpeedTestingContract {
    interface IView extends IBaseView {
        String EXT_PARAM = "param";
        void showErro(String msg);
        void showPrepare();
        void showStart();
        void gotoSpeedTestReport(SpeedTestState state);
    }

    interface IPresenter extends IBasePresenter {
        void requestSpeedTest(int param);
        void getSpeedTestState();
        void scheduleGetSpeedState(long intervalMillis,int maxCount);
        void stopScheuleGetSpeedState();
    }
}
