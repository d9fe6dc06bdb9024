/*
 * Common view contract: the host Activity, the settings store, and a request to log in again.
 */
package com.jallalor.mds.sdk.base;

import android.app.Activity;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 诊断SDK各界面接口的公共部分
 */
public interface IBaseView {

    Activity getActivity();

    SharedFileUtils getSharedFileUtils();

    /**
     * 登录失效，需要重新登录
     */
    void loginAgain();
}
