/*
 * Receives only display items and activation results, the two calls it shares with IAnalyseView.
 */
package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.active.UIShowData;

/**
 * 扫描激活时由它代替显示界面接收显示数据和激活结果
 */
public interface IScanActionEcuCallback {

    void showUIMsg(UIShowData uiShowData);

    void notifyActiveResult(UIShowData uiShowData);
}
