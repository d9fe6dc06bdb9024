/*
 * Binds the basic-information view to an InsuranceBasicInfoModel built from the lifecycle subject
 * it is given. It defines no request methods beyond the constructor and createModel.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceBasicInfoModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBasicInfoView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class InsuranceBasicInfoPresenter extends BasePresenter<InsuranceBasicInfoView, InsuranceBasicInfoModel> {

    public InsuranceBasicInfoPresenter(InsuranceBasicInfoView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceBasicInfoModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new InsuranceBasicInfoModel(lifecycle);
    }

}
