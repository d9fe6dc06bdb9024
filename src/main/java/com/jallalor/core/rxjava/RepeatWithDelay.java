/*
 * Handler for repeatWhen that turns each normal completion of the source into a delayed
 * resubscription. It counts repeats in this object until the limit is reached, then completes the
 * chain.
 */
package com.jallalor.core.rxjava;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 成功完成后延时重新订阅，用于repeatWhen。
 * maxRepeats小于0时不限次数；达到次数后正常结束。
 */
public class RepeatWithDelay implements Func1<Observable<? extends Void>, Observable<?>> {

    private final int maxRepeats;
    private final int repeatDelayMillis;
    private int repeatCount = 0;

    /**
     * @param maxRepeats        最多重复次数，-1为不限
     * @param repeatDelayMillis 每次重复前的等待毫秒数
     */
    public RepeatWithDelay(int maxRepeats, int repeatDelayMillis) {
        this.maxRepeats = maxRepeats;
        this.repeatDelayMillis = repeatDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Void> completions) {
        return completions.flatMap(new Func1<Void, Observable<Long>>() {
            @Override
            public Observable<Long> call(Void aVoid) {
                // Example with maxRepeats 2 and a 500 ms delay: the first and second completions
                // each wait 500 ms and resubscribe. The third raises the count to 3 and emits -1,
                // which takeWhile rejects, so the handler stream and the whole chain complete. A
                // negative limit short-circuits before the increment, so the count stays at 0.
                if (maxRepeats < 0 || ++repeatCount <= maxRepeats) {
                    return Observable.timer(repeatDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.just(-1L);
            }
        }).takeWhile(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long tick) {
                // timer emits 0, which passes. Only the -1 marker stops the repeats.
                return tick >= 0;
            }
        });
    }
}
