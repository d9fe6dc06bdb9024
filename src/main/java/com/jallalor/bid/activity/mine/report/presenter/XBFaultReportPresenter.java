/*
 * Binds XBFaultReportView to a new FaultReportModel built from the lifecycle subject; it declares
 * no request methods, leaving only what BasePresenter provides.
 */
package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.bid.activity.mine.report.model.FaultReportModel;
import com.jallalor.bid.activity.mine.report.view.XBFaultReportView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class XBFaultReportPresenter extends BasePresenter<XBFaultReportView,FaultReportModel> {
    public XBFaultReportPresenter(XBFaultReportView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public FaultReportModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new FaultReportModel(subject);
    }
}
