/*
 * Presenter that fetches the tracking info of an insurance order through
 * InsuranceOrderTrackingModel. It reports the result to the view as a flag, a message and the
 * data.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceOrderTrackingModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceOrderTrackingView;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceOrderTrackingPresenter extends BasePresenter<InsuranceOrderTrackingView, InsuranceOrderTrackingModel> {
    public InsuranceOrderTrackingPresenter(InsuranceOrderTrackingView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        super(view, lifeCycleEventSubject);
    }

    @Override
    public InsuranceOrderTrackingModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        return new InsuranceOrderTrackingModel(lifeCycleEventSubject);
    }

    /**
     * 保险订单跟踪信息
     *
     * @param params
     */
    public void getOrderTrackingInfo(WeakHashMap<String, Object> params) {
        // The model already delivers the unwrapped DataBean, so the presenter does no null check
        // of its own and passes it straight through.
        mModel.getOrderTrackingInfo(params, new ModelCallBack<GetOrderTrackingResponse.DataBean>() {
            @Override
            public void onSuccess(GetOrderTrackingResponse.DataBean dataBean) {
                if (mView != null) {
                    mView.getOrderTrackingInfoResult(true, "", dataBean);
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    // On failure the data slot is null, so the view should read the flag before it
                    // reads the data.
                    mView.getOrderTrackingInfoResult(false, erroMessage, null);
                }
            }
        });
    }
}
