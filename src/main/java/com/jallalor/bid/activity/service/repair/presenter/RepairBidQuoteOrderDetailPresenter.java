/*
 * Presenter for a bid quote order detail screen. It loads, cancels and deletes the order through
 * BidQuoteOrderModule and relays each result to RepairBidQuoteOrderDetailView, skipping the view
 * when mView is null. Cancel and delete each report through one result method that takes a success
 * flag and a string. That string is the returned state on success and the error message on
 * failure.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteOrderModule;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailView;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RepairBidQuoteOrderDetailPresenter extends BasePresenter<RepairBidQuoteOrderDetailView, BidQuoteOrderModule> {

    public RepairBidQuoteOrderDetailPresenter(RepairBidQuoteOrderDetailView v, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(v, lifecycleSubject);
    }

    @Override
    public BidQuoteOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new BidQuoteOrderModule(lifecycleSubject);
    }

    /**
     * Success passes true, an empty message and the response. Code "24007" goes to
     * bidQuoteOrderDetailResultErrors with the code kept. Any other code is reported through
     * bidQuoteOrderDetailResult as false with the message and a null response, so the view must
     * accept a null detail there.
     */
    public void bidQuoteOrderDetail(WeakHashMap<String, Object> params) {
        mModel.bidQuoteOrderDetail(params, new ModelCallBack<OrderDetailsResponse>() {
            @Override
            public void onSuccess(OrderDetailsResponse orderDetailsResponse) {
                if (mView != null) {
                    mView.bidQuoteOrderDetailResult(true, "", orderDetailsResponse);
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    if(code.equals("24007")){
                        mView.bidQuoteOrderDetailResultErrors(false, code,errMsg);
                    }else{
                        mView.bidQuoteOrderDetailResult(false, errMsg, null);
                    }
                }
            }
        });
    }

    /**
     * The model returns a plain string on success, which is passed through unchanged as the second
     * argument.
     */
    public void bidQuoteOrderCancel(WeakHashMap<String, Object> params) {
        mModel.bidQuoteOrderCancel(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String state) {
                if (mView != null) {
                    mView.bidQuoteOrderCancelResult(true, state);
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    mView.bidQuoteOrderCancelResult(false, errMsg);
                }
            }
        });
    }

    /**
     * Same shape as bidQuoteOrderCancel, but routed to bidQuoteOrderDeleteResult.
     */
    public void bidQuoteOrderDelete(WeakHashMap<String, Object> params) {
        mModel.bidQuoteOrderDelete(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String state) {
                if (mView != null) {
                    mView.bidQuoteOrderDeleteResult(true, state);
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    mView.bidQuoteOrderDeleteResult(false, errMsg);
                }
            }
        });
    }
}
