/*
 * Drives the message container screen. It asks the server to clear unread messages and reports the
 * outcome to MessageContainerView, using a MessageModule built by createModel. Results reach the
 * view only while one is attached.
 */
package com.jallalor.bid.activity.message.presenter;

import com.jallalor.bid.activity.message.module.MessageModule;
import com.jallalor.bid.activity.message.view.MessageContainerView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MessageContainerPresenter extends BasePresenter<MessageContainerView, MessageModule> {
    public MessageContainerPresenter(MessageContainerView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(view, lifeCycleSubject);
    }

    @Override
    public MessageModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        // BasePresenter receives this module from createModel and exposes it as mModel.
        return new MessageModule(lifeCycleSubject);
    }



    /**
     * On success the view gets true, an empty code string and the server's message. On failure it
     * gets false with the module's code and text.
     */
    public void chearUnReadMessage(WeakHashMap<String, Object> params) {
        mModel.chearUnReadMessage(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The reply may arrive when mView is null, and then the result is dropped.
                if (mView!=null){
                    mView.clearUnReadMessageResult(true,"",response.getMessage());
                }

            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView!=null){
                    mView.clearUnReadMessageResult(false,code,msg);
                }
            }
        });

    }

}
