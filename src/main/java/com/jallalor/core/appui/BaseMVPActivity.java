/*
 * Base activity that creates its presenter in onCreate and publishes each lifecycle callback to a
 * hot subject that request chains can watch to stop themselves. Create, start and resume events
 * are sent after the super call. Pause, stop and destroy are sent before it, so subscribers react
 * while the activity is still in that state. On destroy the presenter is detached only after
 * DESTROY has gone out.
 */
package com.jallalor.core.appui;

import android.os.Bundle;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

/**
 * MVP Activity 基类：onCreate 时创建 Presenter，并把生命周期事件发到 lifecycleSubject，
 * Model 的请求在 DESTROY 时结束；onDestroy 时解除 Presenter 与界面的绑定。
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {

    /**
     * A PublishSubject keeps no history, so a chain that subscribes after an event was sent never
     * sees it. Only events emitted after subscribing can end a request.
     */
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    public P mvpPresenter;

    /**
     * 创建 Presenter，可返回 null
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        // createPresenter may return null, so detaching happens only when a presenter exists.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
