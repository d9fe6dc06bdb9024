/*
 * Forwards a VIN update from the view to SingleMessageEditModule and reports the outcome back to
 * SingleMessageEditView. createModel supplies that module, built from the lifecycleSubject it is
 * given.
 */
package com.jallalor.bid.activity.common.edit.presenter;

import com.jallalor.bid.activity.common.edit.module.SingleMessageEditModule;
import com.jallalor.bid.activity.common.edit.view.SingleMessageEditView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SingleMessageEditPresenter extends BasePresenter<SingleMessageEditView, SingleMessageEditModule> {

    public SingleMessageEditPresenter(SingleMessageEditView view, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(view, lifecycleSubject);
    }

    @Override
    public SingleMessageEditModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new SingleMessageEditModule(lifecycleSubject);
    }

    /**
     * 获取更改VIN结果
     *
     * @param paramsMap 参数集合
     */
    public void updateVin(WeakHashMap<String, Object> paramsMap) {
        mModel.updateVin(paramsMap, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // Drops the result if the view is gone (mView null); isOk is checked again even
                // though the module only calls onSuccess for ok replies.
                if (mView != null && data != null && data.isOk()) {
                    mView.getSaveVinResultSuccess(data);
                }
            }

            @Override
            public void onErrors(String error_code, String message) {
                if (mView != null) {
                    // Only the message reaches the view; the error code is not passed on.
                    mView.getSaveVinResultErrors(message);
                }
            }
        });
    }

}
