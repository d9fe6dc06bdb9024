/*
 * Binds HJGFaultReportView to a new FaultReportModel built from the lifecycle subject; it adds no
 * request methods, so callers have only the members BasePresenter provides.
 */
package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.bid.activity.mine.report.model.FaultReportModel;
import com.jallalor.bid.activity.mine.report.view.HJGFaultReportView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class HJGFaultReportPresenter extends BasePresenter<HJGFaultReportView,FaultReportModel> {
    public HJGFaultReportPresenter(HJGFaultReportView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public FaultReportModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new FaultReportModel(subject);
    }
}
