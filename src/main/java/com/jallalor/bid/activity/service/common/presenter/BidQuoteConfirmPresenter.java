/*
 * Drives the bid-quote order confirmation screen: each public method hands its request parameters
 * to a BidQuoteCommonModule and turns the module's success or error callback into one result call
 * on the view. The module is created from the same lifecycle subject passed to the constructor.
 * Every callback checks mView for null first, so nothing is delivered to the view once that field
 * is null.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteCommonModule;
import com.jallalor.bid.activity.service.common.view.BidQuoteConfirmView;
import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 竞价报价确认订单
 */

public class BidQuoteConfirmPresenter extends BasePresenter<BidQuoteConfirmView, BidQuoteCommonModule> {
    public BidQuoteConfirmPresenter(BidQuoteConfirmView mView, PublishSubject<ActivityLifeCycleEvent> cycleEvent) {
        super(mView, cycleEvent);
    }

    @Override
    public BidQuoteCommonModule createModel(PublishSubject<ActivityLifeCycleEvent> cycleEvent) {
        return new BidQuoteCommonModule(cycleEvent);
    }

    public void getUserConfirmData(WeakHashMap<String, Object> params) {
        // On success the view gets true, an empty message and the ConfirmOrderResponse; on error
        // it gets false, the server message and null, so the view must check data for null
        // whenever the flag is false.
        mModel.getUserConfirmData(params, new ModelCallBack<ConfirmOrderResponse>() {
            @Override
            public void onSuccess(ConfirmOrderResponse data) {
                if (mView != null) {
                    mView.getUserConfirmDataResult(true, "", data);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.getUserConfirmDataResult(false, message, null);
                }
            }
        });
    }

    public void bidQuoteUserCreate(WeakHashMap<String, Object> params) {
        // The success string is passed on as the order number, together with a fixed success
        // message; an error sends false, the server message and an empty string, never null, in
        // place of the order number.
        mModel.bidQuoteUserCreate(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String orderNum) {
                if (mView != null) {
                    mView.bidQuoteUserCreateResult(true, "订单提交成功", orderNum);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.bidQuoteUserCreateResult(false, message, "");
                }
            }
        });
    }
}
