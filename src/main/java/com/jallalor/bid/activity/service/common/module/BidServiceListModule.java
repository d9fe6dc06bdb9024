/*
 * Backs a list of published bids: it fetches the list and offers the order delete and cancel calls
 * and bid cancelling, each passing the caller's map to an API_STORE request through the inherited
 * toSubscribe. Delete and cancel repeat the handling in BidQuoteOrderModule, and cancleBidding
 * repeats BidServiceDetailModule's, so each pair behaves alike. No fields are kept, so a list the
 * caller already holds is not refreshed by the other calls.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 竞价报价
 */

public class BidServiceListModule extends BaseModel {


    public BidServiceListModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 发布单列表
     */
    public void bidPublishList(WeakHashMap<String, Object> map, final ModelCallBack<List<PublishListResponse.DataBean>> modelCallBack) {
        // The caller's map goes to bidPublishList unchanged. The callback is typed as a List of
        // PublishListResponse.DataBean because getData() is passed straight through.
        toSubscribe(API_STORE.bidPublishList(map), new HttpCallBack<PublishListResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code, errorMsg);
            }

            @Override
            public void onResponse(PublishListResponse result) {
                // On an OK response the list from getData() goes to onSuccess as it is; otherwise
                // the response's code and message go to onErrors.
                if (result != null && result.isOk()) {
                    modelCallBack.onSuccess(result.getData());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }

    /**
     * 订单删除
     */
    public void bidQuoteOrderDelete(WeakHashMap<String, Object> map, final ModelCallBack<String> modelCallBack) {
        // This uses the same request and mapping as BidQuoteOrderModule.bidQuoteOrderDelete, and
        // onSuccess gets the BaseBean message text.
        toSubscribe(API_STORE.bidQuoteOrderDelete(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(BaseBean result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result.getMessage());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }

    /**
     * 订单取消
     */
    public void bidQuoteOrderCancel(WeakHashMap<String, Object> map, final ModelCallBack<String> modelCallBack) {
        // This mirrors BidQuoteOrderModule.bidQuoteOrderCancel; on success only the message of the
        // BaseBean reply comes back.
        toSubscribe(API_STORE.bidQuoteOrderCancel(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(BaseBean result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result.getMessage());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
    /**
     * 取消竞价
     */
    public void cancleBidding(WeakHashMap<String, Object> object, final ModelCallBack<BiddingCancelResponse> modelCallBack) {
        // This is identical to BidServiceDetailModule.cancleBidding and delivers the full
        // BiddingCancelResponse on success.
        toSubscribe(API_STORE.cancleBidding(object), new HttpCallBack<BiddingCancelResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code, errorMsg);
            }

            @Override
            public void onResponse(BiddingCancelResponse result) {
                if (result.isOk()) {
                    modelCallBack.onSuccess(result);
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
}
