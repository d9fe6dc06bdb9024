package com.jallalor.mds.sdk.scan.presenter;

/**
 * 退出系统前重读故障码
 */
public interface IExitAndReadDtcPresenter {

    void readDtc();
}
