/*
 * Presenter that loads the list of insurance quotes through OfferMessageModel. It hands the result
 * to the view as a flag, a message and the list bean.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.OfferMessageModel;
import com.jallalor.bid.activity.service.insurance.view.OfferMessageView;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class OfferMessagePresenter extends BasePresenter<OfferMessageView, OfferMessageModel> {

    public OfferMessagePresenter(OfferMessageView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        super(view, lifeCycleEventSubject);
    }

    @Override
    public OfferMessageModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        return new OfferMessageModel(lifeCycleEventSubject);
    }

    /**
     * 保险报价列表
     *
     * @param params
     */
    public void quotedPriceList(WeakHashMap<String, Object> params) {
        // The model already unwraps the response to a QuotedListBean, so the bean goes to the view
        // unchanged with an empty message.
        mModel.quotedPriceList(params, new ModelCallBack<QuotedPriceListResponse.QuotedListBean>() {
            @Override
            public void onSuccess(QuotedPriceListResponse.QuotedListBean bean) {
                if (mView != null) {
                    mView.quotedPriceListResult(true, "", bean);
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    // On failure the bean is null, so the view should check the flag first.
                    mView.quotedPriceListResult(false, erroMessage, null);
                }
            }
        });
    }
}
