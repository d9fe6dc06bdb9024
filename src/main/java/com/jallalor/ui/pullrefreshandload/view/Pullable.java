package com.jallalor.ui.pullrefreshandload.view;

/**
 * 可下拉刷新、上拉加载的内容 View
 */
public interface Pullable {

    /**
     * 内容已在顶部，可以下拉
     */
    boolean canPullDown();

    /**
     * 内容已到底部，可以上拉
     */
    boolean canPullUp();
}
