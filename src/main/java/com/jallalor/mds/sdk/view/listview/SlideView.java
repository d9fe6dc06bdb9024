package com.jallalor.mds.sdk.view.listview;

/**
 * 列表项的侧滑视图（车型菜单项持有）
 */
public class SlideView {
}
