/*
 * Presenter for the single wash order detail screen, with three requests through WashOrderModule:
 * load one order, cancel it and delete it. Each method hands the model a callback. That callback
 * forwards a success flag, a message and, for the load, the order to WashOrderInfoView. The result
 * is dropped when mView is null.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderInfoView;
import com.jallalor.bid.activity.service.wash.module.WashOrderModule;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderInfoPresenter extends BasePresenter<WashOrderInfoView, WashOrderModule> {

    public WashOrderInfoPresenter(WashOrderInfoView baseView, PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(baseView, publishSubject);
    }

    /**
     * Supplies this presenter's model, built with the same lifecycle subject the presenter
     * received.
     */
    @Override
    public WashOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        return new WashOrderModule(publishSubject);
    }

    /**
     * 获取单个订单信息
     * @param params
     */
    public void getWashUserOrder(WeakHashMap<String, Object> params) {
        // On success the view gets an empty message and the order; on failure it gets the error
        // message and a null order.
        mModel.getWashUserOrder(params, new ModelCallBack<WashOrderBean>() {

            @Override
            public void onSuccess(WashOrderBean result) {
                if (mView != null) {
                    mView.getWashUserOrderResult(true, "", result);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.getWashUserOrderResult(false, msg, null);
                }
            }
        });
    }

    /**
     * 取消洗车订单
     * @param params
     */
    public void cancelWashOrder(WeakHashMap<String, Object> params) {
        mModel.cancelWashOrder(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    // The success message is the server's result string itself, unlike
                    // WashOrderCancelPresenter, which shows a fixed text.
                    mView.cancelWashOrderResult(true, result);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.cancelWashOrderResult(false, msg);
                }
            }
        });
    }

    /**
     * 删除洗车订单
     * @param params
     */
    public void delWashOrderUser(WeakHashMap<String, Object> params) {
        mModel.delWashOrderUser(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    // The view receives the model's result string on success and the error message
                    // on failure, so only the flag tells the two apart.
                    mView.delWashOrderUserResult(true, result);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.delWashOrderUserResult(false, msg);
                }
            }
        });
    }
}
