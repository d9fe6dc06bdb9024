/*
 * Fetches one ReporyDe detail through FaultReportModel.getFalutDe and reports it to
 * Test3ReportView. Success passes the whole object; failure passes only the message text.
 */
package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.bid.activity.mine.report.model.FaultReportModel;
import com.jallalor.bid.activity.mine.report.view.Test3ReportView;
import com.jallalor.cly.sdk.bean.report.ReporyDe;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class Test3ReportPresenter extends BasePresenter<Test3ReportView,FaultReportModel> {
    public Test3ReportPresenter(Test3ReportView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public FaultReportModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new FaultReportModel(subject);
    }

    public void getFalutDe(WeakHashMap<String, Object> weakHashMap) {
        // The view methods used here carry JXZ names even though this presenter serves
        // Test3ReportView.
        mModel.getFalutDe(weakHashMap, new ModelCallBack<ReporyDe>() {
            @Override
            public void onSuccess(ReporyDe de) {
                mView.getJXZFaultReportResultSuccess(de);
            }

            @Override
            public void onErrors(String status, String e) {
                // The status code is discarded; only e reaches the view.
                mView.getJXZFaultReportResultErrors(e);
            }
        });
    }
}
