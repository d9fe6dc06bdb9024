/*
 * Fetches pages of push history from the model on an IO thread and delivers them to the view on
 * the Android main thread, with a fixed page size of 15. A refresh becomes a full reload in the
 * view, and a load more appends one page. On MessageClearEvent it empties the view without making
 * a request.
 */
package com.jallalor.cly.module.main.message;

import com.jallalor.cly.event.MessageClearEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.PushHistroyMessage;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends AbsPresenter<IMessageContract.IView,IModel> implements IMessageContract.IPresenter{

    private int mMsgId = 0;
    private int mPageSize = 15;

    public MessagePresenter(IModel mIModel) {
        super(mIModel);
    }


    @Override
    public void refresh(String sn) {
        mMsgId = 0;
        // refresh always starts from offset 0, while loadMore uses the offset the view passes in.
        getIModel().getPushMessage(mMsgId,mPageSize, sn).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber<PushHistroyMessage>(null){
                    @Override
                    public void onError(Throwable e) {
                         super.onError(e);
                    }

                    @Override
                    public void onNext(PushHistroyMessage pushHistroyMessage) {
                        super.onNext(pushHistroyMessage);
                        getIView().refresh(pushHistroyMessage.getMESSAGES());
                    }
                });
    }

    @Override
    public void loadMore(int msgId,String sn) {
        getIModel().getPushMessage(msgId,mPageSize, sn).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber<PushHistroyMessage>(null){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view closes its load-more spinner as failed and keeps its offset for
                        // the next try.
                        getIView().loadMoreErrors(e.getMessage());
                    }

                    @Override
                    public void onNext(PushHistroyMessage pushHistroyMessage) {
                        super.onNext(pushHistroyMessage);
                        // The view treats a null or empty list as the end of the data.
                        getIView().loadMore(pushHistroyMessage.getMESSAGES());
                    }
                });
    }

    @Override
    public void onEventMainThread(MessageClearEvent event){
            mMsgId = 0;
            getIView().refresh(null);
    }
}
