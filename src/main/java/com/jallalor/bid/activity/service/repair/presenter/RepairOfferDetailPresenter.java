/*
 * Presenter that requests quote details through BidQuoteCommonModule and reports them to
 * RepairOfferDetailView. It uses a single result method that takes a success flag, a message and
 * the response, and drops results when mView is null.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteCommonModule;
import com.jallalor.bid.activity.service.repair.view.RepairOfferDetailView;
import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RepairOfferDetailPresenter extends BasePresenter<RepairOfferDetailView,
        BidQuoteCommonModule> {
    public RepairOfferDetailPresenter(RepairOfferDetailView v, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(v, lifecycleSubject);
    }

    @Override
    public BidQuoteCommonModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new BidQuoteCommonModule(lifecycleSubject);
    }

    /**
     * 维修保养、体系检测服务报价详情
     */
    public void quotedPriceDetail(WeakHashMap<String, Object> params) {
        // A null response counts as a failure: the view gets false, an empty message and null.
        // This is the same shape as a model error, except that the message is blank, and only a
        // non-null response is reported as success.
        mModel.quotedPriceDetail(params, new ModelCallBack<GetOfferDetailsResponse>() {
            @Override
            public void onSuccess(GetOfferDetailsResponse getOfferDetailsResponse) {
                if (mView != null) {
                    if(getOfferDetailsResponse!=null) {
                        mView.quotedPriceDetailsResult(true, "", getOfferDetailsResponse);
                    }else{
                        mView.quotedPriceDetailsResult(false, "", null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    mView.quotedPriceDetailsResult(false, errMsg, null);
                }
            }
        });
    }

}
