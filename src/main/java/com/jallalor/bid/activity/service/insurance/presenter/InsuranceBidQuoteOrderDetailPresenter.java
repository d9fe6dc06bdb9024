/*
 * Presenter for one bid-quote order that can load its detail, cancel it or delete it. Each method
 * hands the request params to the BidQuoteOrderModule that createModel builds from the lifecycle
 * subject, and passes a callback that turns the reply into one view call. Each view call carries a
 * success flag, then a message, then any payload where the call has one. Every callback checks
 * mView first and reports nothing while it is null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteOrderModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailView;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBidQuoteOrderDetailPresenter extends BasePresenter<InsuranceBidQuoteOrderDetailView, BidQuoteOrderModule> {
    public InsuranceBidQuoteOrderDetailPresenter(InsuranceBidQuoteOrderDetailView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        super(view, lifeCycleEventSubject);
    }

    @Override
    public BidQuoteOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        return new BidQuoteOrderModule(lifeCycleEventSubject);
    }

    /**
     * 保险竞价订单详情
     *
     * @param params
     */
    public void bidQuoteOrderDetail(WeakHashMap<String, Object> params) {
        // Only the car-insurance part of the order detail goes to the view, not the whole
        // response.
        mModel.bidQuoteOrderDetail(params, new ModelCallBack<OrderDetailsResponse>() {
            @Override
            public void onSuccess(OrderDetailsResponse response) {
                if (mView != null) {
                    // Both data and its car-insurance part must be present to count as success; a
                    // reply that lacks either is reported as a failure, so the view never gets a
                    // null payload with a true flag.
                    if (response.getData() != null && response.getData().getCarInsurance() != null) {
                        mView.bidQuoteOrderDetailResult(true, "", response.getData().getCarInsurance());
                    } else {
                        // The reply arrived but is unusable, so the server's own message explains
                        // the failure instead of a transport error.
                        mView.bidQuoteOrderDetailResult(false, response.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    mView.bidQuoteOrderDetailResult(false, erroMessage, null);
                }
            }
        });
    }

    /**
     * 取消竞价方法
     *
     * @param params
     */
    public void bidQuoteOrderCancel(WeakHashMap<String, Object> params) {
        // The success string from the model is passed to the view unchanged as the message, and
        // the same happens in bidQuoteOrderDelete.
        mModel.bidQuoteOrderCancel(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.bidQuoteOrderCancelResult(true, s);
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    mView.bidQuoteOrderCancelResult(false, erroMessage);
                }
            }
        });
    }

    public void bidQuoteOrderDelete(WeakHashMap<String, Object> params) {
        // Same pattern as cancel: the flag plus the server's string on success, or the flag plus
        // the error message on failure.
        mModel.bidQuoteOrderDelete(params, new ModelCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.bidQuoteOrderDeleteResult(true, s);
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    mView.bidQuoteOrderDeleteResult(false, erroMessage);
                }
            }
        });
    }
}
