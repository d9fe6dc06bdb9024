/*
 * Presenter for the refund screen, which cancels a wash order through WashOrderRefundModule and
 * tells WashOrderRefundView whether it worked. The view gets the server's result string on success
 * or the error message on failure, and nothing is reported when mView is null.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderRefundView;
import com.jallalor.bid.activity.service.wash.module.WashOrderRefundModule;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderRefundPresenter extends BasePresenter<WashOrderRefundView, WashOrderRefundModule> {
    public WashOrderRefundPresenter(WashOrderRefundView baseView, PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(baseView, publishSubject);
    }

    /**
     * Supplies this presenter's model, built with the same lifecycle subject the presenter
     * received.
     */
    @Override
    public WashOrderRefundModule createModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        return new WashOrderRefundModule(publishSubject);
    }

    /**
     * 取消洗车订单
     * @param params
     */
    public void cancelWashOrder(WeakHashMap<String, Object> params) {
        // The cancel goes through the refund module, not WashOrderCancelModule, and the view gets
        // the model's result string rather than a fixed text.
        mModel.cancelWashOrder(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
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
}
