/*
 * Sets up the save directory, gives a fallback path when setup fails, and derives directories from
 * a function and value.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.base.IBaseView;

/**
 * 数据保存的目录
 */
public interface IDataSavePathPresenter {

    String initDataSavePath(IBaseView baseView, String filePath);

    String setPathIfInitFailed();

    String getDirPathFromFunction(String function, String value);
}
