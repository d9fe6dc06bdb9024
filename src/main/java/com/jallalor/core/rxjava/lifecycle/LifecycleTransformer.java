/*
 * Applies takeUntil with a stop signal given at construction. The upstream completes and is
 * unsubscribed when the signal first emits anything, and a signal that never emits leaves the
 * upstream untouched.
 */
package com.jallalor.core.rxjava.lifecycle;

import rx.Observable;

/**
 * 在结束信号发出第一个值时结束上游的Transformer
 */
public class LifecycleTransformer<T> implements Observable.Transformer<T, T> {

    private final Observable<?> until;

    public LifecycleTransformer(Observable<?> until) {
        this.until = until;
    }

    @Override
    public Observable<T> call(Observable<T> upstream) {
        return upstream.takeUntil(until);
    }
}
