/*
 * Presenter for the payment screen. It forwards the two pay requests and the order-price request
 * to CommonPayModule and relays each outcome to CommonPayView. Every callback checks that mView is
 * still non-null before calling it. The model's error type code is dropped, so the view only
 * receives the message.
 */
package com.jallalor.bid.activity.common.pay.presenter;

import com.jallalor.bid.activity.common.pay.model.CommonPayModule;
import com.jallalor.bid.activity.common.pay.view.CommonPayView;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CommonPayPresenter extends BasePresenter<CommonPayView, CommonPayModule> {
public CommonPayPresenter(CommonPayView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
        }

@Override
public CommonPayModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new CommonPayModule(lifecycleSubject);
        }


public void payAli(WeakHashMap<String, Object> params) {
        mModel.payAli(params, new ModelCallBack<AliPayMaintainOrderFormParent>() {
@Override
public void onSuccess(AliPayMaintainOrderFormParent data) {
        if (null != mView) {
        mView.payAliSuccess(data);
        }
        }

@Override
public void onErrors(String type, String message) {
        if (null != mView) {
        mView.payAliErrors(message);
        }
        }
        });
        }

public void payWeChat(WeakHashMap<String, Object> params) {
        mModel.payWeChat(params, new ModelCallBack<WeiXinPayMaintainOrderFormParent>() {
@Override
public void onSuccess(WeiXinPayMaintainOrderFormParent data) {
        if (null != mView) {
        mView.payWeChatSuccess(data);
        }
        }

@Override
public void onErrors(String type, String message) {
        if (null != mView) {
        mView.payWeChatErrors(message);
        }
        }
        });
        }

public void getOrderPriceInfo(WeakHashMap<String, Object> params) {

        mModel.getOrderPriceInfo(params, new ModelCallBack<OrderPriceResponse.RepayBean>() {
@Override
public void onSuccess(OrderPriceResponse.RepayBean data) {
        if (mView != null) {
        // Price results share one view method with a success flag: true with an empty message and
        // the data, or false with the message and null data.
        mView.getOrderPriceInfoResult(true, "", data);
        }
        }

@Override
public void onErrors(String type, String message) {
        if (mView != null) {
        mView.getOrderPriceInfoResult(false, message, null);
        }
        }
        });
        }

}
