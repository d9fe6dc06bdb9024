/*
 * Starts a menu download for a path and customer number.
 */
package com.jallalor.mds.sdk.presenter;

/**
 * 下载车型菜单
 */
public interface IDownloadMenuPresenter {

    void downloadMenu(String path, String customerno);
}
