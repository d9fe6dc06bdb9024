/*
 * Base fragment that mirrors the activity version. It creates its presenter in onCreate and pushes
 * every lifecycle callback into a subject, after super for the opening stages and before super for
 * the closing ones. On destroy it emits DESTROY first, so watching requests end before the
 * presenter loses its view.
 */
package com.jallalor.core.appui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

/**
 * MVP Fragment 基类：onCreate 时创建 Presenter，并把生命周期事件发到 lifecycleSubject，
 * Model 的请求在 DESTROY 时结束；onDestroy 时解除 Presenter 与界面的绑定。
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment {

    /**
     * Hot subject without replay: a request bound to DESTROY ends only if it subscribed before the
     * fragment's onDestroy ran.
     */
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    public P mvpPresenter;

    /**
     * 创建 Presenter，可返回 null
     */
    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        // The presenter is optional because createPresenter may return null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
