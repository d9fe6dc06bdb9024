/*
 * Builds a lifecycle transformer whose stop signal is the first occurrence of a given event in a
 * lifecycle stream.
 */
package com.jallalor.core.rxjava.lifecycle;

import rx.Observable;
import rx.functions.Func1;

/**
 * 生命周期绑定工具
 */
public class RxLifecycle {

    private RxLifecycle() {
    }

    /**
     * 返回在lifecycle发出event时结束上游的Transformer
     *
     * @param lifecycle 生命周期事件流
     * @param event     结束上游的事件
     */
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(Observable<R> lifecycle, final R event) {
        return new LifecycleTransformer<>(lifecycle.filter(new Func1<R, Boolean>() {
            @Override
            public Boolean call(R lifecycleEvent) {
                // equals is called on the emitted value, so the stream must not emit null. take(1)
                // ends the signal after the first match.
                return lifecycleEvent.equals(event);
            }
        }).take(1));
    }
}
