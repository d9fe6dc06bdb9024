/*
 * Screen side of a diagnostic function. The analysis thread pushes UIShowData items through these
 * calls to show messages, dialogs, lists and data streams, to report activation and quit results,
 * and to start or end data-stream reads. The Activity, settings access and re-login come from
 * IBaseView.
 */
package com.jallalor.mds.sdk.active.views;

import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.IBaseView;

/**
 * 诊断功能的显示界面：接收分析线程发来的各类显示数据
 */
public interface IAnalyseView extends IBaseView {

    void showUIMsg(UIShowData uiShowData);

    void showDialogMsg(UIShowData uiShowData, int finishAfterOK);

    void closeDialogMsg(Message msg);

    void notifyActiveResult(UIShowData uiShowData);

    void showListMsg(UIShowData uiShowData);

    void getUiShowDataText(UIShowData uiShowData);

    void updateUIMsg(UIShowData uiShowData);

    void notiyQuitResult(int state);

    void updateControlState(UIShowData uiShowData);

    void callBeginReadDs(UIShowData uiShowData);

    void callEndReadDs(UIShowData uiShowData);

    void callFunction(UIShowData uiShowData);

    void showDataStreamData(UIShowData uiShowData);

    void showMeasuredupdate(UIShowData uiShowData);
}
