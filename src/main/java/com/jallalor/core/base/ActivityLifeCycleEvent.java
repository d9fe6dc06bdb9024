/*
 * Ordered screen lifecycle stages, from creation to destruction, used as stop signals for
 * requests.
 */
package com.jallalor.core.base;

/**
 * 界面生命周期事件，由BaseMVPActivity/BaseMVPFragment在对应回调中发到lifecycleSubject，
 * RxHelper据此在指定事件到来时结束请求。
 */
public enum ActivityLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
