/*
 * Presenter for the insurance info screen that has no request methods of its own. It only supplies
 * an InsuranceInfoModel built from the same lifecycle subject the constructor receives.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceInfoModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class InsuranceInfoPresenter extends BasePresenter<InsuranceInfoView, InsuranceInfoModel> {
    public InsuranceInfoPresenter(InsuranceInfoView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        super(view, lifeCycleEventSubject);
    }

    @Override
    public InsuranceInfoModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        return new InsuranceInfoModel(lifeCycleEventSubject);
    }

}
