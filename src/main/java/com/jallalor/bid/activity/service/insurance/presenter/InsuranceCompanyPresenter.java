/*
 * Presenter that asks InsuranceCompanyModel for the full list of insurance companies and passes
 * that list to the view. createModel builds the model from the lifecycle subject, and
 * getAllInsuranceCompany forwards the caller's params. Success goes to signInSuccess and failure
 * to signInError.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceCompanyModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceCompanyView;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceCompanyPresenter  extends BasePresenter<InsuranceCompanyView, InsuranceCompanyModel> {

    public InsuranceCompanyPresenter(InsuranceCompanyView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        super(view, lifeCycleEventSubject);
    }

    @Override
    public InsuranceCompanyModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        return new InsuranceCompanyModel(lifeCycleEventSubject);
    }

    /**
     * 获取全部保险公司列表
     */
    public void getAllInsuranceCompany(WeakHashMap<String, Object> params) {
        mModel.getAllInsuranceCompany(params, new ModelCallBack<GetAllInsuranceCompanyResponse>() {
            @Override
            public void onSuccess(GetAllInsuranceCompanyResponse response) {
                if (mView != null) {
                    // If the response or its data is null, neither view method is called, so the
                    // view gets no reply at all for that request.
                    if (response != null && response.getData() != null) {
                        mView.signInSuccess(response.getData());
                    }
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    // Only the message reaches the view; the error code is dropped.
                    mView.signInError(erroMessage);
                }
            }
        });
    }
}
