/*
 * Presenter that loads the details of an insurance offer through BidQuoteCommonModule. It passes
 * only the car-insurance offer info to the view, along with a flag and a message.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteCommonModule;
import com.jallalor.bid.activity.service.insurance.view.OfferDetailView;
import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class OfferDetailPresenter extends BasePresenter<OfferDetailView, BidQuoteCommonModule> {
    public OfferDetailPresenter(OfferDetailView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        super(view, lifeCycleEventSubject);
    }

    @Override
    public BidQuoteCommonModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        return new BidQuoteCommonModule(lifeCycleEventSubject);
    }

    /**
     * 保险报价详情
     *
     * @param params
     */
    public void insuranceQuotedPriceDetails(WeakHashMap<String, Object> params) {
        // The model's quotedPriceDetail call is reused, and the result is narrowed here to the
        // car-insurance offer.
        mModel.quotedPriceDetail(params, new ModelCallBack<GetOfferDetailsResponse>() {
            @Override
            public void onSuccess(GetOfferDetailsResponse response) {
                if (mView != null) {
                    // Both data and its car-insurance offer info must be present for success;
                    // otherwise the response's own message is reported as a failure with a null
                    // payload.
                    if (response.getData() != null && response.getData().getCarInsuranceOfferInfo() != null) {
                        mView.insuranceQuotedPriceDetailsResult(true, "", response.getData().getCarInsuranceOfferInfo());
                    } else {
                        mView.insuranceQuotedPriceDetailsResult(false, response.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    mView.insuranceQuotedPriceDetailsResult(false, erroMessage, null);
                }
            }
        });
    }
}
