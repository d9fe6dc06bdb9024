/*
 * Takes the diagnose server url and a customer number as plain strings.
 */
package com.jallalor.mds.sdk.presenter;

/**
 * 获取服务器上的VCI固件列表
 */
public interface IGetNetDeviceDataPresenter {

    void getNetDeviceData(String diagnoseServerUrl, String customerNo);
}
