package com.jallalor.mds.sdk.view;

import android.app.Activity;

import com.jallalor.mds.sdk.download.vci.BinInfo;

import java.util.List;

/**
 * VCI固件列表的界面
 */
public interface IGetNetDeviceDataView {

    Activity getActivity();

    String getHttpRequestProgress();

    void loginAgain();

    void getNetDeviceDataResult(String result, String message, List<BinInfo> binInfos);
}
