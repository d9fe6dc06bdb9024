/*
 * Feeds each activity callback into the inherited subject as the matching AndroidLifecycleEvent,
 * always after the super call. Subscribers therefore see CREATE through DESTROY in platform order.
 * @CallSuper matters: an override that skips super drops that event.
 */
package com.jallalor.core.rxjava.support;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;
import com.jallalor.core.rxjava.lifecycle.event.AndroidLifecycleEvent;

public class RxAppCompatActivity extends LifecycleCompatActivity<AndroidLifecycleEvent> {

    /**
     * 绑定到特定Android生命周期的Activity对应生命周期
     */
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Always targets DESTROY, whichever callback the subscription was made in.
        return bindUntilEvent(AndroidLifecycleEvent.DESTROY);
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Because the emit follows super, a subclass that calls super.onCreate first finds CREATE
        // already published before its own code runs.
        super.onCreate(savedInstanceState);
        getLifecycleSubject().onNext(AndroidLifecycleEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.PAUSE);
    }

    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.STOP);
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // This is the last event sent, and it is the one bindToLifecycle targets.
        super.onDestroy();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.DESTROY);
    }
}
