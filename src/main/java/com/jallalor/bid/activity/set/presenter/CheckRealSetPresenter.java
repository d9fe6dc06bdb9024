/*
 * Configures the real-time self-check. It creates a CheckRealSetModule as its model and turns that
 * module's callback into one view call, getSetRealCheckTime(flag, message, bean). Server replies
 * are split on isOk, while error callbacks report false with a null bean. Every view call is
 * skipped when no view is set.
 */
package com.jallalor.bid.activity.set.presenter;

import com.jallalor.bid.activity.set.module.CheckRealSetModule;
import com.jallalor.bid.activity.set.view.CheckRealSetView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * <pre>
 * Description: 配置实时自检
 * <pre>
 */
public class CheckRealSetPresenter extends BasePresenter<CheckRealSetView, CheckRealSetModule> {
    public CheckRealSetPresenter(CheckRealSetView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public CheckRealSetModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        // Each call returns a new module bound to the given lifecycle subject.
        return new CheckRealSetModule(subject);
    }

    // 配置实时自检
    public void setRealCheckTime(WeakHashMap<String, Object> params) {
        mModel.setRealCheckTime(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (mView != null) {
                    // A reply that arrives but is not ok still reaches the view, carrying false,
                    // the server's message and the bean itself.
                    if (baseBean.isOk())
                        mView.getSetRealCheckTime(true, baseBean.getMessage(), baseBean);
                    else
                        mView.getSetRealCheckTime(false, baseBean.getMessage(), baseBean);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // On the error path the bean is null, so the view must not read it when the flag
                // is false.
                if (mView != null)
                    mView.getSetRealCheckTime(false, message, null);
            }
        });
    }
}
