/*
 * Loads the bid order list through the inherited toSubscribe and API_STORE and delivers the list
 * of DataBean entries through a ModelCallBack. BidQuoteOrderModule offers a method with the same
 * request and the same handling.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 订单列表
 */
public class BidQuoteOrderListModule extends BaseModel {

    public BidQuoteOrderListModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 订单列表
     */
    public void getBidQuoteOrderList(WeakHashMap<String,Object> map,final ModelCallBack<List<OrderListResponse.DataBean>> modelCallBack){
        toSubscribe(API_STORE.bidQuoteOrderList(map), new HttpCallBack<OrderListResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code,errorMsg);
            }

            @Override
            public void onResponse(OrderListResponse result) {
                // Only isOk() is checked, so a null getData() on an OK response reaches onSuccess
                // as null, and the caller must allow for that. A response that is not OK goes to
                // onErrors with its code and message.
                if (result.isOk()){
                    modelCallBack.onSuccess(result.getData());
                }else {
                    modelCallBack.onErrors(result.getResult_code(),result.getMessage());
                }
            }
        });
    }
}
