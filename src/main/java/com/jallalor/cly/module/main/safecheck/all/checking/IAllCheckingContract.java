/*
 * Declares the view and presenter sides of the full-check screen. The presenter polls check state
 * and pushes progress, errors and completion into the view, and it turns fault code and report
 * requests into navigation calls on the view.
 */
package com.jallalor.cly.module.main.safecheck.all.checking;

import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface IAllCheckingContract {

    interface IView extends IBaseView{
        /**
         * 停止动画
         */
        void stopAnim();
        /**
         * 启动动画
         */
        void startAnim();
        /**
         * 更新界面
         */
        void updateView(List<SystemBean> systemBeanList,String time);
        /**
         * 错误
         * @param message
         */
        void showErro(String message);
        /**
         * 检测完成
         * @param checkState
         */
        void checkFinish(CheckState checkState);

        /**
         * Opens the detail screen with the fault code details that were looked up.
         */
        void gotoDtcDetail(DtcDetails dtcDetails);

        /**
         * Opens the check report for the given record after its analysis has succeeded.
         */
        void gotoCheckReport(CheckRecord checkRecord);

        void showTipDialog(String message);
    }

    interface IPresenter extends IBasePresenter{

        /**
         * 轮询检测状态
         */
        void repeatCheckState(String check_type);

        /**
         * The record, report type and date are passed unchanged to the model's fault code analysis
         * request.
         */
        public void getFalutCodeAnalysis(CheckRecord checkRecord , String dtcType, String date);

        /**
         * Looks up details for the selected fault code; a null item yields a prompt instead of a
         * request.
         */
        void queryFaultCode(JBTDTC item);
    }
}
