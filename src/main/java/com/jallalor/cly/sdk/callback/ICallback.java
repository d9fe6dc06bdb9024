/*
 * Four-event callback contract: start, error, each value of type T, and completion.
 */
package com.jallalor.cly.sdk.callback;

public interface ICallback<T> {

    void onStart();

    void onErro(Throwable throwable);

    void onNext(T request);

    void onComplete();
}
