/*
 * Builds an RxJava 2 transformer that moves a request onto the io scheduler, delivers results on
 * the Android main thread and, when given a lifecycle subject, cuts the stream off at a chosen
 * lifecycle event.
 */
package com.jallalor.core.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * RxJava2 请求的线程切换与生命周期绑定
 */
public class RxHelper {

    private RxHelper() {
    }

    /**
     * 请求在io线程执行、主线程回调，并在lifecycleSubject发出event时结束
     *
     * @param event            结束请求的生命周期事件，例如DESTROY
     * @param lifecycleSubject 界面的生命周期事件源
     */
    public static <T> ObservableTransformer<T, T> handleResult(final ActivityLifeCycleEvent event,
                                                               final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // Without a lifecycle source the chain only gets the thread switching and runs
                // until it ends by itself.
                if (lifecycleSubject == null) {
                    return observable;
                }
                // Only the first matching event matters. take(1) completes the signal after it,
                // and takeUntil then completes downstream and disposes upstream. Example: with
                // DESTROY as the event, PAUSE and STOP pass unnoticed and the request keeps
                // running until DESTROY arrives.
                Observable<ActivityLifeCycleEvent> untilEvent = lifecycleSubject
                        .filter(new Predicate<ActivityLifeCycleEvent>() {
                            @Override
                            public boolean test(ActivityLifeCycleEvent activityLifeCycleEvent) {
                                return activityLifeCycleEvent == event;
                            }
                        })
                        .take(1);
                return observable.takeUntil(untilEvent);
            }
        };
    }
}
