package com.jallalor.bid.activity.message.view;

import com.jallalor.core.base.view.BaseView;

/**
 * 消息容器页（车联网消息、维保消息两个列表）与 MessageContainerPresenter 之间的约定
 */
public interface MessageContainerView extends BaseView {

    /**
     * 把未读消息全部标为已读的结果；成功时 code 为空串，msg 为服务器文字
     */
    void clearUnReadMessageResult(boolean isSuccess, String code, String msg);
}
