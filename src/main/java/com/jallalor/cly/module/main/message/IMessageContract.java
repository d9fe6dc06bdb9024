/*
 * Pairs a view that shows message lists and their load errors with a presenter that fetches them
 * for an sn string and reacts to MessageClearEvent; MessageFragment and MessagePresenter implement
 * the two sides.
 */
package com.jallalor.cly.module.main.message;

import com.jallalor.cly.event.MessageClearEvent;
import com.jallalor.cly.sdk.bean.Message;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface IMessageContract {

    interface IView extends IBaseView{
        void refresh(List<Message> messages);
        void loadMore(List<Message> messages);
        void refreshErrors(String message);
        void loadMoreErrors(String message);

        /**
         * 显示菜单
         */
        void showMenu();

        /**
         * 显示设置界面
         */
        void showSetting();




    }

    interface IPresenter extends IBasePresenter{
        void refresh(String sn);
        /**
         * msgId is the offset to load from; MessageFragment passes the number of messages it
         * already shows.
         */
        void loadMore(int msgId,String sn);
        void onEventMainThread(MessageClearEvent event);
    }

}
