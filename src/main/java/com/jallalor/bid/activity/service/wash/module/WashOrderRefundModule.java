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
 * 洗车订单退款（取消已支付订单）
 */
public class WashOrderRefundModule extends BaseModel {
    public WashOrderRefundModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * 取消洗车订单（退款）
     */
    public void cancelWashOrder(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.cancelWashOrder(params), new HttpCallBack<BaseBean>() {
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
