/*
 * Fragment counterpart of the activity base. One BehaviorSubject carries lifecycle events, and
 * lifecycle() exposes it without letting callers emit. bindUntilEvent hands that same subject and
 * the target event to RxLifecycle.
 */
package com.jallalor.core.rxjava.support;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.jallalor.core.rxjava.lifecycle.LifecycleProvider;
import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;
import com.jallalor.core.rxjava.lifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class LifecycleFragment<E> extends Fragment implements LifecycleProvider<E> {
    /**
     * Subclasses reach this only through getLifecycleSubject, which is the only way events get
     * pushed in.
     */
    private BehaviorSubject<E> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CheckResult
    @NonNull
    public final Observable<E> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull E event) {
        return RxLifecycle.<T, E>bindUntilEvent(lifecycleSubject, event);
    }

    public BehaviorSubject<E> getLifecycleSubject() {
        return lifecycleSubject;
    }
}
