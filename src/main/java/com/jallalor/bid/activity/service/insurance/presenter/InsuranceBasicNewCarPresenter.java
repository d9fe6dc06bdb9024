/*
 * Submits base information for a new-car quote and cancels a quote, relaying each model callback
 * to the view. addBaseNewCarInfos reports success and failure through two different view methods.
 * quoteCancle instead uses one method with a boolean flag.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceBasicNewCarModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBasicNewCarView;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBasicNewCarPresenter extends BasePresenter<InsuranceBasicNewCarView, InsuranceBasicNewCarModel> {

    public InsuranceBasicNewCarPresenter(InsuranceBasicNewCarView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceBasicNewCarModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new InsuranceBasicNewCarModel(lifecycle);
    }

    /**
     * Success passes only result.getData() to the view, not the whole response. Failure goes to
     * signInError with the server message, and the error code is dropped. A null mView discards
     * both.
     */
    public void addBaseNewCarInfos(WeakHashMap<String, Object> params) {
        mModel.addBaseNewCarInfos(params, new ModelCallBack<AddBaseInfosResponse>() {
            @Override
            public void onSuccess(AddBaseInfosResponse result) {
                if (mView != null) {
                    mView.addBaseNewCarInfosSuccess(result.getData());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.signInError(msg);
                }
            }
        });
    }

    /**
     * Both outcomes go to quoteCancleResult: true with the model's result string, or false with
     * the error message. A null mView drops either.
     */
    public void quoteCancle(WeakHashMap<String, Object> map) {
        mModel.quoteCancle(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.quoteCancleResult(true, result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.quoteCancleResult(false, msg);
                }
            }
        });
    }
}
