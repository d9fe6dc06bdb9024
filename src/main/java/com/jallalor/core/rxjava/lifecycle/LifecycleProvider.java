package com.jallalor.core.rxjava.lifecycle;

import rx.Observable;

/**
 * 提供生命周期事件流，并能把请求绑定到某个生命周期事件
 *
 * @param <E> 生命周期事件类型
 */
public interface LifecycleProvider<E> {

    /**
     * 生命周期事件流
     */
    Observable<E> lifecycle();

    /**
     * 在event发生时结束上游
     */
    <T> LifecycleTransformer<T> bindUntilEvent(E event);

    /**
     * 按提供者自己的规则（Activity/Fragment为DESTROY）结束上游
     */
    <T> LifecycleTransformer<T> bindToLifecycle();
}
