/*
 * Stack-style navigation inside one container. Views are pushed with an argument map and an
 * optional request code, popped, or finished one at a time or all below the current one. A
 * navigation can also hold another navigation through its getter and setter.
 */
package com.jallalor.core.mvp.base;

import java.util.Map;

/**
 * 界面导航：在同一个容器里压入、弹出和结束界面
 */
public interface INavigation {

    void pushView(IBaseView view, Map<String, Object> args);

    /**
     * @param requestCode 结束时把结果交回下面一个界面的请求码
     */
    void pushView(IBaseView view, Map<String, Object> args, int requestCode);

    /**
     * @return false 表示只剩根界面，没有弹出
     */
    boolean popView();

    IBaseView getCurrentView();

    void finishView(IBaseView view);

    /**
     * 结束当前界面之下的所有界面
     */
    void finishPrevious();

    INavigation getNavigation();

    void setNavigation(INavigation navigation);
}
