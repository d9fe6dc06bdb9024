/*
 * Handler for retryWhen that resubscribes after a fixed delay each time the source fails, until
 * the retry limit is used up.
 */
package com.jallalor.core.rxjava;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 出错后延时重新订阅，用于retryWhen。
 * maxRetries小于0时不限次数；超过次数后把最后的错误交给下游。
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    private int retryCount = 0;

    /**
     * @param maxRetries       最多重试次数，-1为不限
     * @param retryDelayMillis 每次重试前的等待毫秒数
     */
    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Func1<Throwable, Observable<Long>>() {
            @Override
            public Observable<Long> call(Throwable throwable) {
                // Example with maxRetries 3: the first three errors each wait and resubscribe. The
                // fourth raises the count to 4 and is emitted as an error, which retryWhen passes
                // downstream as the final failure. The count lives in this object, so one instance
                // used by several chains shares one budget.
                if (maxRetries < 0 || ++retryCount <= maxRetries) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
