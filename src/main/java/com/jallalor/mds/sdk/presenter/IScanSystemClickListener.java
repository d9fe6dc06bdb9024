/*
 * Reports each scan-screen action as one int code.
 */
package com.jallalor.mds.sdk.presenter;

/**
 * 扫描界面上的操作（继续、暂停、进入系统、中断返回），见 AnalysePresenter.SCAN_*
 */
public interface IScanSystemClickListener {

    void scanClickEvent(int actionClick);
}
