/*
 * Presenter for an appointment-info screen. It forwards two requests to FreeCheckAppointInfoModel,
 * loading appointment info and cancelling a bidding, and relays each outcome to
 * FreeCheckAppointInfoView. Each callback checks mView for null first, so a result that arrives
 * with no view attached is dropped.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import com.jallalor.bid.activity.service.repair.model.FreeCheckAppointInfoModel;
import com.jallalor.bid.activity.service.repair.view.FreeCheckAppointInfoView;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class FreeCheckAppointInfoPresenter extends BasePresenter<FreeCheckAppointInfoView, FreeCheckAppointInfoModel> {

    public FreeCheckAppointInfoPresenter(FreeCheckAppointInfoView v, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(v, lifecycleSubject);
    }

    @Override
    public FreeCheckAppointInfoModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new FreeCheckAppointInfoModel(lifecycleSubject);
    }

    /**
     * Success always reports true together with the response, so the flag never carries false from
     * here. Failures go to a separate method with both code and message.
     */
    public void getAppointmentinfo(WeakHashMap<String, Object> params) {
        mModel.getAppointmentinfo(params, new ModelCallBack<GetAppointmentInfoResponse>() {
            @Override
            public void onSuccess(GetAppointmentInfoResponse state) {
                if (mView != null) {
                    mView.getFreeCheckAppointInfoResultSuccess(true,state);
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    mView.getFreeCheckAppointInfoResultErrors(code,errMsg);
                }
            }
        });
    }
    /**
     * Cancellation success hands the whole BiddingCancelResponse to the view. Failures pass only
     * errMsg, and the error code is not forwarded.
     */
    public void cancleBidding(WeakHashMap<String, Object> params) {
        mModel.cancleBidding(params, new ModelCallBack<BiddingCancelResponse>() {
            @Override
            public void onSuccess(BiddingCancelResponse response) {
                if (mView != null) {
                    mView.cancleAppointResultSuccess(response);
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    mView.cancleAppointResultErrors(errMsg);
                }
            }
        });
    }

}
