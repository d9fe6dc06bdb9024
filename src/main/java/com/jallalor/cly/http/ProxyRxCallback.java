/*
 * Adapts the SDK Callback type to an RxJava Subscriber. An error becomes onError, and a value
 * becomes onNext followed at once by onCompleted. With a null subscriber both are dropped, and
 * start and completion notices are ignored.
 */
package com.jallalor.cly.http;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.callback.Callback;

import rx.Subscriber;

public abstract class ProxyRxCallback<T extends BaseBean> extends Callback<T> {

    Subscriber<? super T> mSubscriber;

    public ProxyRxCallback(Subscriber<? super T> subscriber) {
        mSubscriber = subscriber;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onErro(Throwable e) {
        if (mSubscriber != null) {
            mSubscriber.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriber != null) {
            mSubscriber.onNext(t);
            mSubscriber.onCompleted();
        }
    }

    @Override
    public void onComplete() {

    }

}
