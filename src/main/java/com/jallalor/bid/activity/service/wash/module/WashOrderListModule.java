package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 洗车订单列表：列表、单个订单、删除
 */
public class WashOrderListModule extends BaseModel {
    public WashOrderListModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * 获取当前用户的洗车订单列表
     */
    public void getWashUserOrderList(WeakHashMap<String, Object> params, final ModelCallBack<List<WashOrderBean>> modelCallBack) {
        toSubscribe(API_STORE.getWashUserOrderList(params), new HttpCallBack<WashOrderListResponse>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode, msg);
            }

            @Override
            public void onResponse(WashOrderListResponse result) {
                if (result.getOrderList() != null) {
                    modelCallBack.onSuccess(result.getOrderList());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }

    /**
     * 获取单个洗车订单
     */
    public void getWashUserOrder(WeakHashMap<String, Object> params, final ModelCallBack<WashOrderBean> modelCallBack) {
        toSubscribe(API_STORE.getWashUserOrder(params), new HttpCallBack<GetOrderResponse>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode, msg);
            }

            @Override
            public void onResponse(GetOrderResponse result) {
                if (result.getOrder() != null) {
                    modelCallBack.onSuccess(result.getOrder());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }

    /**
     * 删除洗车订单
     */
    public void delWashOrderUser(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.delWashOrderUser(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode, msg);
            }

            @Override
            public void onResponse(BaseBean result) {
                modelCallBack.onSuccess(result.getMessage());
            }
        });
    }
}
