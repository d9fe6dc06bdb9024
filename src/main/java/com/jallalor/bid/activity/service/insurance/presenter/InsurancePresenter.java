/*
 * Presenter for the insurance inquiry list, which can also cancel a bid. Both requests go through
 * InsuranceModel, built by createModel from the lifecycle subject. The list call echoes the
 * caller's refresh flag back to the view, and the cancel call turns a non-null reply into a fixed
 * success message.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceView;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsurancePresenter extends BasePresenter<InsuranceView, InsuranceModel> {

    public InsurancePresenter(InsuranceView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        super(view, lifeCycleEventSubject);
    }

    @Override
    public InsuranceModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        return new InsuranceModel(lifeCycleEventSubject);
    }


    /**
     * 保险询价列表
     */
    public void getInsuranceListResponse(WeakHashMap<String, Object> params, final boolean isRefresh) {
        // isRefresh is captured by the callback and handed back with the data, so the view knows
        // which kind of load this reply answers.
        mModel.getInsuranceListResponse(params, new ModelCallBack<GetInsuranceListResponse>() {
            @Override
            public void onSuccess(GetInsuranceListResponse response) {
                if (mView != null) {
                    // A null response or null data causes no view call, so the view gets neither a
                    // result nor an error.
                    if (response != null && response.getData() != null) {
                        mView.getInsuranceListResponseResult(isRefresh, response.getData());
                    }
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    // Unlike the other callbacks here, this one also passes the error code to the
                    // view.
                    mView.getInsuranceListResponseError(false, erroMessage,erroCode);
                }
            }
        });
    }


    /**
     * 取消竞价方法
     *
     * @param params
     */
    public void insuranceCancel(WeakHashMap<String, Object> params) {
        mModel.insuranceCancel(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    // The content of the reply is not shown; any non-null result counts as a
                    // successful cancel with a fixed message, and a null result reports nothing.
                    if (result != null) {
                        mView.insuranceCancelResult(true, "竞价已取消");
                    }
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    mView.insuranceCancelResult(false, erroMessage);
                }
            }
        });
    }
}
