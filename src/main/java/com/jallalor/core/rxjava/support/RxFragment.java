/*
 * Fragment version of the lifecycle bridge. Each overridden callback calls super, then pushes the
 * matching AndroidLifecycleEvent into the inherited subject, and bindToLifecycle ties streams to
 * DESTROY. CREATE is sent from onViewCreated, not onCreate, so it follows view creation.
 */
package com.jallalor.core.rxjava.support;

import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;
import com.jallalor.core.rxjava.lifecycle.event.AndroidLifecycleEvent;

public abstract class RxFragment extends LifecycleFragment<AndroidLifecycleEvent> {
    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return bindUntilEvent(AndroidLifecycleEvent.DESTROY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only delegates to super; no event is emitted here.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subscriber attached during onCreate sees no CREATE yet, because the BehaviorSubject
        // has nothing to replay until this line runs.
        getLifecycleSubject().onNext(AndroidLifecycleEvent.CREATE);

    }
    @Override
    public void onStart() {
        super.onStart();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.START);

    }
    @Override
    public void onResume() {
        super.onResume();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.PAUSE);

    }

    @Override
    public void onStop() {
        super.onStop();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.STOP);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycleSubject().onNext(AndroidLifecycleEvent.DESTROY);

    }
}
