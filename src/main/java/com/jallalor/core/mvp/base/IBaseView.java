/*
 * Contract a presenter uses to reach its screen: context access, short messages, a progress
 * dialog, navigation, closing the screen and binding streams to the screen's life.
 */
package com.jallalor.core.mvp.base;

import android.app.Activity;
import android.content.Context;

import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;

/**
 * MVP 中 View 的基础接口，AbsMVPActivity 和 AbsMVPFragment 已经实现
 */
public interface IBaseView {

    Context getContext();

    Activity getActivity();

    void showToast(String msg);

    /**
     * 显示进度框，title可为null
     */
    void showProgressDialog(String title, String message);

    void dismissProgressDialog();

    boolean isProgressDialogShown();

    void setNavigation(INavigation navigation);

    /**
     * 结束当前界面
     */
    void finish();

    /**
     * 绑定到界面生命周期，界面销毁时结束上游
     */
    <T> LifecycleTransformer<T> bindToLifecycle();
}
