/*
 * Binds FaultReportView to a new FaultReportModel built from the lifecycle subject, and declares
 * no request methods of its own, so only what BasePresenter provides is available.
 */
package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.bid.activity.mine.report.model.FaultReportModel;
import com.jallalor.bid.activity.mine.report.view.FaultReportView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class FaultReportPresenter extends BasePresenter<FaultReportView,FaultReportModel>{
    public FaultReportPresenter(FaultReportView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public FaultReportModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new FaultReportModel(subject);
    }
}
