/*
 * Connects the pre-case screen's view to its model: the model is created with the same lifecycle
 * subject the presenter receives, insurance-item requests are forwarded to it, and its success or
 * error callback is turned into a single getInsuranceItemsResult call on the view.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.PreCaseModel;
import com.jallalor.bid.activity.service.insurance.view.PreCaseView;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class PreCasePresenter extends BasePresenter<PreCaseView, PreCaseModel> {

    public PreCasePresenter(PreCaseView baseMVPView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(baseMVPView, lifecycleSubject);
    }

    @Override
    public PreCaseModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // BasePresenter uses this to create mModel, and the model gets the lifecycle subject the
        // presenter was constructed with.
        return new PreCaseModel(lifecycleSubject);
    }


    /**
     * The params map goes to the model unchanged. Both outcomes reach the view through one method:
     * on success it gets true, an empty message and the data; on failure it gets false, the error
     * text and null data. The error code is not passed on.
     */
    public void getInsuranceItems(WeakHashMap<String, Object> params) {
        mModel.getInsuranceItems(params, new ModelCallBack<GetInsuranceItemsResponse.InsuranceItemsBean>() {
            @Override
            public void onSuccess(GetInsuranceItemsResponse.InsuranceItemsBean data) {
                // Each callback checks mView for null, so a response that arrives after the view
                // is gone does nothing.
                if (mView != null) {
                    mView.getInsuranceItemsResult(true, "", data);
                }
            }

            @Override
            public void onErrors(String code, String error) {
                if (mView != null) {
                    mView.getInsuranceItemsResult(false, error, null);
                }
            }
        });

    }
}
