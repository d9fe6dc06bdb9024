/*
 * Fetches an order's tracking information through an OrderTrackModule built on the constructor's
 * lifecycle subject and reports the outcome to the view. The whole response object goes to the
 * success callback, while a failure sends only the server message and drops the error code. Both
 * callbacks are skipped while mView is null.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.OrderTrackModule;
import com.jallalor.bid.activity.service.common.view.OrderTrackView;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 订单物流
 */

public class OrderTrackPresenter extends BasePresenter<OrderTrackView, OrderTrackModule> {
    public OrderTrackPresenter(OrderTrackView view, PublishSubject<ActivityLifeCycleEvent> mLifeEvent) {
        super(view, mLifeEvent);
    }

    @Override
    public OrderTrackModule createModel(PublishSubject<ActivityLifeCycleEvent> mLifeEvent) {
        return new OrderTrackModule(mLifeEvent);
    }

    /**
     * 拉取物流信息
     * @param param
     */
    public void getOrderTrackingInfo(WeakHashMap<String,Object> param){
        // The param map is passed to the module as given; this presenter adds no keys of its own.
        mModel.getOrderTrackingInfo(param, new ModelCallBack<GetOrderTrackingResponse>() {
            @Override
            public void onSuccess(GetOrderTrackingResponse response) {
                if(mView != null){
                    mView.getOrderTrackResultSuccess(response);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if(mView != null){
                    mView.getOrderTrackResultErrors(message);
                }
            }
        });
    }
}
