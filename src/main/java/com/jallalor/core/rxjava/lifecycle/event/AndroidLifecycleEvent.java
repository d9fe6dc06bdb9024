/*
 * Lifecycle stages used as stop events by the RxJava 1 lifecycle binding.
 */
package com.jallalor.core.rxjava.lifecycle.event;

/**
 * Activity/Fragment 生命周期事件（RxJava1 生命周期绑定用）
 */
public enum AndroidLifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
