/*
 * Connects HotNotifyView to HotNotifyModule: createModel builds the module from the lifecycle
 * subject. getBulletinBoard forwards the request and turns the module's callback into a single
 * getBulletinBoardResult call on the view.
 */
package com.jallalor.bid.activity.hot.presenter;

import com.jallalor.bid.activity.hot.module.HotNotifyModule;
import com.jallalor.bid.activity.hot.view.HotNotifyView;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class HotNotifyPresenter extends BasePresenter<HotNotifyView, HotNotifyModule> {

    public HotNotifyPresenter(HotNotifyView baseView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(baseView, lifecycleSubject);
    }

    @Override
    public HotNotifyModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new HotNotifyModule(lifecycleSubject);
    }

    public void getBulletinBoard(WeakHashMap<String, Object> params) {
        mModel.getBulletinBoard(params, new ModelCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onSuccess(GetBulletinBoardResponse response) {
                // The view may already be detached when the reply arrives, so each result delivery
                // checks mView first.
                if (mView != null) {
                    if (response.isOk()) {
                        mView.getBulletinBoardResult(true, "", response);
                    } else {
                        // This branch still passes true as the success flag, with the server
                        // message and no response object.
                        mView.getBulletinBoardResult(true, response.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if(mView != null){
                    // Errors always report false with a null response, so the view can only use
                    // the message.
                    mView.getBulletinBoardResult(false, message, null);
                }
            }
        });
    }
}
