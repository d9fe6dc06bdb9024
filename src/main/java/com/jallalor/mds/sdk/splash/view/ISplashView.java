package com.jallalor.mds.sdk.splash.view;

import android.app.Activity;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 启动时建立诊断工作目录的结果
 */
public interface ISplashView extends IBaseView {

    Activity getActivity();

    SharedFileUtils getSharedFileUtils();

    void getAppPathResult(boolean isAppPathOK);
}
