/*
 * Immutable event carrying one flag, set once in the constructor and read by subscribers through
 * isVisible.
 */
package com.jallalor.cly.event;

/**
 * 行程管理底部操作栏是否显示
 */
public class RouteManagerBottomVisibleEvent extends BaseEvent {
    private boolean visible;

    public RouteManagerBottomVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
