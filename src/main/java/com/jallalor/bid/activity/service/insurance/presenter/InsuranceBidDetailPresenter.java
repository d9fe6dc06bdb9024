/*
 * Loads the details of an insurance bid and cancels a bid, each through one model request whose
 * callback becomes a single view call. Both methods ignore the error code and pass only the server
 * message on failure. Both drop the result when mView is null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceBidDetailModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidDetailView;
import com.jallalor.cly.sdk.bean.repair.CarInsuranceBiddingDetailsBase;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBidDetailPresenter extends BasePresenter<InsuranceBidDetailView, InsuranceBidDetailModel> {

    public InsuranceBidDetailPresenter(InsuranceBidDetailView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceBidDetailModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new InsuranceBidDetailModel(lifecycle);
    }

    /**
     * Success passes an empty message with the details object. Failure passes the message with
     * null details, so the details argument is always null when the flag is false.
     */
    public void insuranceBidDetail(WeakHashMap<String, Object> map) {
        mModel.insuranceBidDetail(map, new ModelCallBack<CarInsuranceBiddingDetailsBase>() {
            @Override
            public void onSuccess(CarInsuranceBiddingDetailsBase result) {
                if (mView != null) {
                    mView.insuranceBidDetailResult(true, "", result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.insuranceBidDetailResult(false, msg, null);
                }
            }
        });
    }

    /**
     * Calls the model's insuranceBidDetailCancel. On success the model's result string is
     * discarded, and the view gets the fixed text "竞价取消成功" (bid cancelled successfully) instead.
     * On failure the server message is passed with false.
     */
    public void insuranceBidCancel(WeakHashMap<String, Object> map){
        mModel.insuranceBidDetailCancel(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.insuranceBidCancelResult(true, "竞价取消成功");
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.insuranceBidCancelResult(false, msg);
                }
            }
        });
    }

}
