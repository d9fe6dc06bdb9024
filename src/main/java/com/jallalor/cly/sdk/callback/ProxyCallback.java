/*
 * Forwards each of the four callback events to a wrapped Callback and does nothing when that
 * delegate is null. Since it stays generic, getTypeArgumentClass on a direct ProxyCallback
 * instance returns null.
 */
package com.jallalor.cly.sdk.callback;

public class ProxyCallback<T> extends Callback<T> {
    Callback<T> mCallback;

    public ProxyCallback(Callback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onStart() {
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    @Override
    public void onErro(Throwable throwable) {
        if (mCallback != null) {
            mCallback.onErro(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        if (mCallback != null) {
            mCallback.onNext(t);
        }
    }

    @Override
    public void onComplete() {
        if (mCallback != null) {
            mCallback.onComplete();
        }
    }
}
