/*
 * Drives the message list screen. It loads the list and marks one message as read, turning module
 * callbacks into MessageListView calls. A failure with code 24001 goes to a separate empty-list
 * view method, apart from other errors. readMessage carries the item it is given through to the
 * view on success.
 */
package com.jallalor.bid.activity.message.presenter;

import com.jallalor.bid.activity.message.module.MessageModule;
import com.jallalor.bid.activity.message.view.MessageListView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MessageListPresenter extends BasePresenter<MessageListView, MessageModule> {
    public MessageListPresenter(MessageListView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(view, lifeCycleSubject);
    }

    @Override
    public MessageModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        // Each presenter creates its own MessageModule instance through createModel.
        return new MessageModule(lifeCycleSubject);
    }

    /**
     * On success the view receives true, an empty string and response.getMessages().
     */
    public void messageList(WeakHashMap<String, Object> params) {
        mModel.messageList(params, new ModelCallBack<GetClyUserMessageResponse>() {
            @Override
            public void onSuccess(GetClyUserMessageResponse response) {
                if (mView != null) {
                    mView.messageListResult(true, "", response.getMessages());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    // Code 24001 goes to messageListWithEmptyResult instead of being shown as an
                    // error. Any other code, transport errors included, reaches messageListResult
                    // as false with the message text and a null list.
                    if("24001".equals(code)){
                        mView.messageListWithEmptyResult();
                    }else {
                        mView.messageListResult(false, msg, null);
                    }

                }
            }
        });
    }


    /**
     * The request is built from params alone. The item is not sent and is only handed back to
     * readMessageResultSuccess after a successful reply.
     */
    public void readMessage(WeakHashMap<String, Object> params, GetClyUserMessageResponse.MessagesBean item) {
        mModel.readMessage(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                mView.readMessageResultSuccess(item);
            }

            @Override
            public void onErrors(String code, String msg) {
                // The error code and text are not passed on. The view is told only that the read
                // failed.
                mView.readMessageResultErrors();
            }
        });

    }

}
