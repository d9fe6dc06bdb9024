/*
 * Defines the contract between the real-time safety check screen and its presenter. The view
 * passes date picks, refreshes and fault taps to the presenter. The presenter loads check results
 * and calls back to redraw the lists, store the current check record, or open the repair, detail
 * or bidding pages.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;

public interface IRealTimeCheckContract {

    interface IPresenter extends IBasePresenter {
        void getCache();
        void transFormRecord(DTC dtc);
        void getFalutCodeAnalysisToRepair(CheckRecord data, String dtc_type, String date);
        void getRealDtc(String date);
        void queryFaultCode(FAULTDTC faultDtc);
        void getAnalyDtc(Dtc dtc);
    }

    interface IView extends IBaseView {
        void showDatePicker();
        void updateView(DTC dtc);
        void setRecord(CheckRecord record);
        CheckRecord getRecord();
        void gotoRepair(CheckRecord record);
        void gotoDtcDetail(DtcDetails dtcDetails);
        void gotoBiddingRecord();
    }
}
