/*
 * Gives RxJava 1 chains a transformer that subscribes on the io scheduler and delivers results on
 * the Android main thread.
 */
package com.jallalor.core.rxjava;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava1 线程切换工具
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * 在io线程订阅、主线程回调
     */
    public static <T> Observable.Transformer<T, T> transformer1() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // unsubscribeOn(io) keeps the source's unsubscribe work off the main thread, even
                // when unsubscribing starts from the UI.
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
