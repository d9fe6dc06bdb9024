/*
 * Groups the order calls for bid quotes, from fetching orders to deleting and cancelling them.
 * Each call sends the caller's parameter map through the inherited toSubscribe and maps the reply
 * onto a ModelCallBack. Errors raised before a response arrives go to onErrors unchanged, and a
 * server reply is split on isOk(). The class holds no state of its own, so the calls can be made
 * in any order. A delete or cancel does not touch a list fetched earlier, so the caller has to
 * reload that list itself.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 订单
 */
public class BidQuoteOrderModule extends BaseModel {

    public BidQuoteOrderModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 订单列表
     */
    public void getBidQuoteOrderList(WeakHashMap<String,Object> map,final ModelCallBack<List<OrderListResponse.DataBean>> modelCallBack){
        // This uses the same endpoint and mapping as BidQuoteOrderListModule.getBidQuoteOrderList.
        // A null data list on an OK response reaches onSuccess unchanged.
        toSubscribe(API_STORE.bidQuoteOrderList(map), new HttpCallBack<OrderListResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code,errorMsg);
            }

            @Override
            public void onResponse(OrderListResponse result) {
                if (result.isOk()){
                    modelCallBack.onSuccess(result.getData());
                }else {
                    modelCallBack.onErrors(result.getResult_code(),result.getMessage());
                }
            }
        });
    }

    /**
     * 订单详情
     */
    public void bidQuoteOrderDetail(WeakHashMap<String,Object> map,final ModelCallBack<OrderDetailsResponse> modelCallBack){
        // The whole OrderDetailsResponse from the order package goes to onSuccess, not only its
        // data, so callers can read any field it carries.
        toSubscribe(API_STORE.bidQuoteOrderDetail(map), new HttpCallBack<OrderDetailsResponse>() {
            @Override
            public void onErrors(String code, String errorMsg) {
                modelCallBack.onErrors(code,errorMsg);
            }

            @Override
            public void onResponse(OrderDetailsResponse result) {
                if (result.isOk()){
                    modelCallBack.onSuccess(result);
                }else {
                    modelCallBack.onErrors(result.getResult_code(),result.getMessage());
                }
            }
        });
    }
    /**
     * 订单删除
     */
    public void bidQuoteOrderDelete(WeakHashMap<String,Object> map, final ModelCallBack<String> modelCallBack){
        // Delete and cancel both take a BaseBean reply and hand its message text to onSuccess, so
        // the caller gets the server's wording, not an updated order.
        toSubscribe(API_STORE.bidQuoteOrderDelete(map),new HttpCallBack<BaseBean>(){
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(BaseBean result) {
                if (result.isOk()){
                    modelCallBack.onSuccess(result.getMessage());
                }else {
                    modelCallBack.onErrors(result.getResult_code(),result.getMessage());
                }
            }
        });
    }
    /**
     * 订单取消
     */
    public void bidQuoteOrderCancel(WeakHashMap<String,Object> map, final ModelCallBack<String> modelCallBack){
        // This has the same mapping as delete but calls bidQuoteOrderCancel; the caller's map is
        // the only input sent with the request.
        toSubscribe(API_STORE.bidQuoteOrderCancel(map),new HttpCallBack<BaseBean>(){
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(BaseBean result) {
                if (result.isOk()){
                    modelCallBack.onSuccess(result.getMessage());
                }else {
                    modelCallBack.onErrors(result.getResult_code(),result.getMessage());
                }
            }
        });
    }
}
