package com.jallalor.bid.activity.message.view;

import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * Contract between the list fragments and MessageListPresenter: request methods plus result
 * callbacks for list and read-state calls.
 */
public interface MessageListView extends BaseView {

    void messageList(String clearMessageType);

    void readMessage(String id, GetClyUserMessageResponse.MessagesBean messagesBean);

    void messageListWithEmptyResult();

    void readMessageResultErrors();

    void readMessageResultSuccess(GetClyUserMessageResponse.MessagesBean messagesBean);

    /**
     * result false means failure, with msg carrying the message to show; carMessages is used only
     * when result is true.
     */
    void messageListResult(boolean result, String msg, List<GetClyUserMessageResponse.MessagesBean> carMessages);
}
