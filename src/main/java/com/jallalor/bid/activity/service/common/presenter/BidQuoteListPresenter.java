/*
 * Loads the list of quoted prices for a bid and sorts the reply into one of three view callbacks:
 * empty, filled or failed. The request goes through a BidQuoteListModule built on the
 * constructor's lifecycle subject, and nothing reaches the view while mView is null.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteListModule;
import com.jallalor.bid.activity.service.common.view.BidQuoteListView;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BidQuoteListPresenter extends BasePresenter<BidQuoteListView,BidQuoteListModule> {

    public BidQuoteListPresenter(BidQuoteListView mView, PublishSubject<ActivityLifeCycleEvent> cycleEvent) {
        super(mView, cycleEvent);
    }

    @Override
    public BidQuoteListModule createModel(PublishSubject<ActivityLifeCycleEvent> cycleEvent) {
        return new BidQuoteListModule(cycleEvent);
    }

    public void quotedPriceList(WeakHashMap<String, Object> params) {
        mModel.quotedPriceList(params, new ModelCallBack<OfferListResponse.DataBean>() {
            @Override
            public void onSuccess(OfferListResponse.DataBean data) {
                if (mView != null) {
                    // A null offer list and a zero-size one are treated alike: both go to the
                    // empty-result callback with the whole DataBean, so the view still receives
                    // the bean's other fields; a list with at least one offer takes the normal
                    // result path with true and an empty message.
                    if (data.getOfferList() == null || data.getOfferList().size() == 0) {
                        //竞价报价为空
                        mView.getBidQuotePriceWithEmptyResult(data);
                    } else {
                        mView.getBidQuotePriceResult(true, "",data);
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.getBidQuotePriceResult(false, message,null);
                }
            }
        });
    }
}
