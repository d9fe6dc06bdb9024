package com.jallalor.core.appui;

/**
 * Fragment 的返回事件回调；与 com.jallalor.bid.base.FragmentBackListener 是同一个回调，
 * 两种 Activity 基类的 setBackListener 都能接收。
 */
public interface FragmentBackListener extends com.jallalor.bid.base.FragmentBackListener {
}
