/*
 * Presenter for the wash order confirm step: it loads wash card info and creates the wash order
 * through WashOrderConfirmModule, then forwards each outcome to WashOrderConfirmView. The two
 * requests are independent here. Nothing in this class orders them or shares state between them
 * beyond mModel and mView.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderConfirmView;
import com.jallalor.bid.activity.service.wash.module.WashOrderConfirmModule;
import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderConfirmPresenter extends BasePresenter<WashOrderConfirmView, WashOrderConfirmModule> {

    public WashOrderConfirmPresenter(WashOrderConfirmView baseView, PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(baseView, publishSubject);
    }

    /**
     * Supplies this presenter's model, built with the same lifecycle subject the presenter
     * received.
     */
    @Override
    public WashOrderConfirmModule createModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        return new WashOrderConfirmModule(publishSubject);
    }

    /**
     * 获取洗车卡信息
     * @param params
     */
    public void carWashCard(WeakHashMap<String, Object> params) {
        mModel.carWashCard(params, new ModelCallBack<BusinessCard>() {
            @Override
            public void onSuccess(BusinessCard result) {
                // Each view call is skipped when mView is null, so a result arriving with no view
                // is dropped.
                if (mView != null) {
                    // Success passes an empty message with the card; failure passes the error
                    // message with a null card.
                    mView.carWashCardResult(true, "", result);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.carWashCardResult(false, msg, null);
                }
            }
        });
    }

    /**
     * 生成洗车订单
     * @param params
     */
    public void createWashOrder(WeakHashMap<String, Object> params) {
        // On success the model's string result goes to the view as the third argument; on failure
        // that argument is null and the message carries the error.
        mModel.createWashOrder(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.createWashOrderResult(true, "", result);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.createWashOrderResult(false, msg, null);
                }
            }
        });
    }
}
