/*
 * Turns model callbacks for binding and unbinding into calls on SnBoundView. The boundValue flag
 * passed in by the view picks the plain-bind or rebind success and error methods. Results reach
 * the view only while mView is non-null, and a success is reported only when BaseBean.isOk() is
 * true. The model comes from createModel, built with the same lifecycle subject this presenter
 * received.
 */
package com.jallalor.bid.activity.mine.bound.presenter;

import com.jallalor.bid.activity.mine.bound.model.SnBoundModel;
import com.jallalor.bid.activity.mine.bound.view.SnBoundView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * Sn设备绑定 Presenter
 */
public class SnBoundPresenter extends BasePresenter<SnBoundView, SnBoundModel> {

    public SnBoundPresenter(SnBoundView view, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(view, lifecycleSubject);
    }

    /**
     * Factory that BasePresenter uses to build mModel from the lifecycle subject given to this
     * presenter.
     */
    @Override
    public SnBoundModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new SnBoundModel(lifecycleSubject);
    }

    /**
     * 绑定Sn设备 接口(支持重绑)
     */
    public void boundClyDevice(WeakHashMap<String, Object> params,int boundValue) {
        mModel.boundClyDevice(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // A response that arrives but fails isOk() triggers no view call at all, so
                // whatever the view did before the request, such as showing a loader, is not
                // undone here.
                if (mView != null && baseBean.isOk()) {
                    // boundValue 0 routes to the plain-bind callbacks and 1 to the rebind
                    // callbacks. Any other value is ignored on both the success and error paths.
                    if (boundValue == 0) {
                        mView.snBoundResultSuccess(baseBean);
                    } else if (boundValue == 1) {
                        mView.snBoundResetResultSuccess(baseBean);
                    }
                }
            }

            @Override
            public void onErrors(String state, String msg) {
                if (mView != null) {
                    if (boundValue == 0) {
                        // The view receives the state code, not msg, so the view's "msg" parameter
                        // actually holds the server state.
                        mView.snBoundResultErrors(state);
                    } else if (boundValue == 1) {
                        mView.snBoundResetResultErrors(state);
                    }
                }
            }
        });
    }

    /**
     * 解绑Sn设备 接口
     */
    public void unBoundClyDevice(WeakHashMap<String, Object> params) {
        mModel.unBoundClyDevice(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Unlike the bind path, this success path also checks for a null response before
                // calling isOk().
                if (mView != null && baseBean != null && baseBean.isOk()) {
                    mView.unBoundSnResultSuccess(baseBean);
                }
            }

            @Override
            public void onErrors(String state, String msg) {
                if (mView != null) {
                    mView.unBoundSnResultErrors(state);
                }
            }
        });
    }
}
