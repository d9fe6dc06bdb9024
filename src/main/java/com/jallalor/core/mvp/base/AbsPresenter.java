/*
 * Base presenter that holds a fixed model and a view that can be attached and detached. The
 * context and lifecycle binding come from the view while it is attached. onCreate registers the
 * presenter with the default EventBus only when it has a one-argument onEvent method, and
 * onDestroy unregisters it if it was registered.
 */
package com.jallalor.core.mvp.base;

import android.content.Context;

import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;
import rx.Observable;

/**
 * Presenter 基类：持有 View 与 Model。onCreate 时若子类声明了 onEvent* 方法则注册到 EventBus，
 * onDestroy 时注销。
 */
public abstract class AbsPresenter<V extends IBaseView, M extends IBaseModel> implements IBasePresenter {

    /**
     * 日志与缓存的键，每个 Presenter 类各不相同
     */
    protected final String TAG = getClass().getName();

    private V mView;
    private final M mModel;

    public AbsPresenter(M model) {
        this.mModel = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IBaseView view) {
        // This cast is unchecked, so a view of the wrong type fails only when getIView's result is
        // used as V.
        this.mView = (V) view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    public V getIView() {
        return mView;
    }

    public M getIModel() {
        return mModel;
    }

    /**
     * View 的上下文，未绑定 View 时为 null
     */
    public Context getContext() {
        return mView != null ? mView.getContext() : null;
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * 绑定到 View 的生命周期；未绑定 View 时原样返回上游
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        if (mView != null) {
            return mView.bindToLifecycle();
        }
        // Observable.never emits nothing, so takeUntil never fires and the upstream runs until it
        // ends on its own.
        return new LifecycleTransformer<>(Observable.never());
    }

    @Override
    public void onCreate() {
        // The isRegistered check keeps a repeated onCreate from registering the same presenter
        // twice.
        if (hasEventMethod() && !getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (getEventBus().isRegistered(this)) {
            getEventBus().unregister(this);
        }
    }

    /**
     * EventBus 2 只接受带 onEvent* 公开方法的订阅者
     */
    private boolean hasEventMethod() {
        // getMethods lists public methods, including inherited ones, so handlers declared in a
        // superclass count too. Example: public void onEventMainThread(LoginEvent e) matches,
        // while onEvent() with no parameter does not.
        for (Method method : getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1) {
                return true;
            }
        }
        return false;
    }
}
