/*
 * Backs the bid service detail screen with two requests, fetching the detail and cancelling the
 * bidding, both sent through a BidServiceDetailModule made from the constructor's lifecycle
 * subject. Each reply is split into separate success and error callbacks on the view, and all of
 * them are skipped while mView is null. The cancel call carries a caller-supplied DataBean that is
 * handed back on success, so the view knows which entry the result belongs to.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.BidServiceDetailModule;
import com.jallalor.bid.activity.service.common.view.BidServiceDetailView;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 竞价服务详情
 */
public class BidServiceDetailPresenter extends BasePresenter<BidServiceDetailView,BidServiceDetailModule> {
    public BidServiceDetailPresenter(BidServiceDetailView mView, PublishSubject<ActivityLifeCycleEvent> cycleEvent) {
        super(mView, cycleEvent);
    }

    @Override
    public BidServiceDetailModule createModel(PublishSubject<ActivityLifeCycleEvent> cycleEvent) {
        return new BidServiceDetailModule(cycleEvent);
    }

    /**
     * 拉取详情
     * @param params
     */
    public void getPublishDetails(WeakHashMap<String, Object> params) {
        mModel.getPublishDetails(params, new ModelCallBack<GetBiddingDetailsResponse>() {
            @Override
            public void onSuccess(GetBiddingDetailsResponse response) {
                if(mView != null){
                    mView.getBiddingDetailsResultSuccess(response);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if(mView != null){
                    // Unlike the cancel path, the detail error passes the error code as well as
                    // the message, so the view can branch on the code.
                    mView.getBiddingDetailsResultErrors(code, message);
                }
            }
        });
    }
    /**
     * 取消预约
     * @param param
     */
    public void cancleBidding(WeakHashMap<String, Object> param, PublishListResponse.DataBean dataBean) {
        mModel.cancleBidding(param, new ModelCallBack<BiddingCancelResponse>() {
            @Override
            public void onSuccess(BiddingCancelResponse response) {
                if(mView != null){
                    // dataBean is not sent with the request; it is only echoed back here, and the
                    // error path drops it.
                    mView.cancleAppointResultSuccess(response, dataBean);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if(mView != null){
                    mView.cancleAppointResultErrors(message);
                }
            }
        });
    }
}
