/*
 * Contract every presenter follows, so the base views can drive it through attach, start, stop and
 * detach and can reach its event bus.
 */
package com.jallalor.core.mvp.base;

import de.greenrobot.event.EventBus;

/**
 * MVP 中 Presenter 的基础接口。界面创建后依次调用 attachView、onCreate，
 * 销毁时依次调用 onDestroy、detachView。
 */
public interface IBasePresenter {

    void attachView(IBaseView view);

    void detachView();

    /**
     * 界面的视图已建好
     */
    void onCreate();

    /**
     * 界面销毁
     */
    void onDestroy();

    EventBus getEventBus();
}
