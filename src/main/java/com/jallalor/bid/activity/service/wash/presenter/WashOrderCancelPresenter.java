/*
 * Presenter for cancelling a wash order: it builds a WashOrderCancelModule in createModel and
 * sends the cancel request through it. It reports the outcome to WashOrderCancelView as a flag and
 * a message, and drops the outcome when mView is null.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderCancelView;
import com.jallalor.bid.activity.service.wash.module.WashOrderCancelModule;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderCancelPresenter extends BasePresenter<WashOrderCancelView, WashOrderCancelModule> {
    public WashOrderCancelPresenter(WashOrderCancelView baseView, PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(baseView, publishSubject);
    }

    /**
     * Supplies this presenter's model, built with the same lifecycle subject the presenter
     * received.
     */
    @Override
    public WashOrderCancelModule createModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        return new WashOrderCancelModule(publishSubject);
    }

    /**
     * 取消洗车订单
     * @param params
     */
    public void washOrderCancel(WeakHashMap<String, Object> params) {
        mModel.washOrderCancel(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The server's result string is ignored: on success the view always gets the fixed
                // text 订单已取消 ("order cancelled").
                if (mView != null) {
                    mView.washOrderCancelResult(true, "订单已取消");
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                // On failure the message from the model is shown as it came.
                if (mView != null) {
                    mView.washOrderCancelResult(false, msg);
                }
            }
        });
    }
}
