/*
 * Loads the bid-quote order list and deletes single orders, passing each request through a
 * BidQuoteOrderModule tied to the constructor's lifecycle subject. Replies are forwarded to the
 * view only while mView is non-null. The delete path reads the order number back out of the same
 * params map it sent, so callers must put it under the key "orderNum".
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteOrderModule;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListView;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class BidQuoteOrderListPresenter extends BasePresenter<BidQuoteOrderListView, BidQuoteOrderModule> {
    public BidQuoteOrderListPresenter(BidQuoteOrderListView view, PublishSubject<ActivityLifeCycleEvent> mLifeEvent) {
        super(view, mLifeEvent);
    }

    @Override
    public BidQuoteOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> mLifeEvent) {
        return new BidQuoteOrderModule(mLifeEvent);
    }

    public void getBidQuoteOrderList(WeakHashMap<String, Object> params) {
        mModel.getBidQuoteOrderList(params, new ModelCallBack<List<OrderListResponse.DataBean>>() {
            @Override
            public void onSuccess(List<OrderListResponse.DataBean> data) {
                if (mView != null) {
                    mView.getBidQuoteOrderListResult(true, "", data);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    // Error code "24001" is not reported as a failure; it goes to the separate
                    // empty-list callback, and every other code reaches the view as false with the
                    // server message and null data.
                    if("24001".equals(code)){
                        mView.getBidQuoteOrderListWithEmptyResult();
                    }else{
                        mView.getBidQuoteOrderListResult(false, message, null);
                    }
                }
            }
        });

    }
    public void bidQuoteOrderDelete(WeakHashMap<String, Object> params) {
        mModel.bidQuoteOrderDelete(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    // The order number is rebuilt as params.get("orderNum") + "", so a missing key
                    // yields the text "null"; the map is read when the reply arrives, so whatever
                    // it holds at that moment is what the view gets.
                    mView.bidQuoteOrderDeleteResult(true, "删除成功", params.get("orderNum")+"");
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.bidQuoteOrderDeleteResult(false, message, params.get("orderNum")+"");
                }
            }
        });

    }
}
