/*
 * Runs the bid service list screen: listing bids, deleting an order and cancelling or deleting a
 * bid, each through a BidServiceListModule built on the constructor's lifecycle subject. Two flags
 * chosen by the caller steer where replies go: isGetSingleItem picks between the single-item and
 * the whole-list callbacks, and action picks between the cancel and delete callbacks for the same
 * cancel request. DataBean arguments are not part of any request; they are handed back on success
 * so the view can update the matching entry. Every callback is skipped while mView is null.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.BidServiceListModule;
import com.jallalor.bid.activity.service.common.view.BidServiceListView;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 竞价服务列表
 */

public class BidServiceListPresenter extends BasePresenter<BidServiceListView, BidServiceListModule> {
    public BidServiceListPresenter(BidServiceListView view, PublishSubject<ActivityLifeCycleEvent> mLifeEvent) {
        super(view, mLifeEvent);
    }

    @Override
    public BidServiceListModule createModel(PublishSubject<ActivityLifeCycleEvent> mLifeEvent) {
        return new BidServiceListModule(mLifeEvent);
    }

    /**
     * 竞价列表
     * @param params
     * @param isGetSingleItem
     */
    public void bidPublishList(WeakHashMap<String, Object> params, final boolean isGetSingleItem, final PublishListResponse.DataBean dataBean){
        // With isGetSingleItem true the full returned list goes to the single-item callback
        // together with the caller's dataBean, which marks the entry to refresh; with false it
        // goes to the whole-list callback.
        mModel.bidPublishList(params, new ModelCallBack<List<PublishListResponse.DataBean>>() {
            @Override
            public void onSuccess(List<PublishListResponse.DataBean> data) {
                // A success reply with a null list reaches neither callback, so in that case the
                // view gets no result at all.
                if (mView != null && data != null) {
                    if (isGetSingleItem) {
                        if (mView != null) {
                            mView.getBidServiceSingleItemResultSuccess(true, "", data, dataBean);
                        }
                    } else {
                        if (mView != null) {
                            mView.getBidServiceListResultSuccess(true, "", data);
                        }
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    // For a single-item request every error code, "24001" included, goes to the
                    // single-item error callback; only the whole-list path treats "24001"
                    // specially.
                    if (isGetSingleItem) {
                        mView.getBidServiceSingleItemResultErrors(message);
                    } else {
                        //服务列表是空的
                        if ("24001".equals(code)) {
                            mView.getBidServiceListWithEmptyResult();
                        } else {
                            mView.getBidServiceListResultErrors(message);
                        }
                    }
                }
            }
        });
    }
    /**
     * 删除订单
     *
     * @param params
     */
    public void bidQuoteOrderDelete(WeakHashMap<String, Object> params, PublishListResponse.DataBean dataBean) {
        mModel.bidQuoteOrderDelete(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.bidQuoteOrderDeleteResultSuccess( "删除成功",dataBean);
                }
            }
            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.bidQuoteOrderDeleteResultErrors(message);
                }
            }
        });
    }
    /**
     * 取消预约
     * @param param
     */
    public void cancleBidding(WeakHashMap<String, Object> param, final PublishListResponse.DataBean dataBean, final int action) {
        mModel.cancleBidding(param, new ModelCallBack<BiddingCancelResponse>() {
            @Override
            public void onSuccess(BiddingCancelResponse response) {
                if (mView != null) {
                    // action 0 means cancel and reports through the appointment callbacks; any
                    // other value, not only 1, is treated as delete, both on success and on error.
                    if (action == 0) {
                        mView.cancleAppointResultSuccess(response, dataBean);
                    } else {
                        mView.deleteBidServiceSuccess(response, dataBean);
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    if (action == 0) {
                        mView.cancleAppointResultErrors(message);
                    } else {
                        mView.deleteBidServiceResultErrors(message);
                    }
                }
            }
        });
    }

}
