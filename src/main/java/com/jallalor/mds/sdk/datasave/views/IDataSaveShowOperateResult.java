/*
 * The implementer supplies its Activity and a system path, shows or hides loading, and receives
 * results as an untyped Object with an int operate code.
 */
package com.jallalor.mds.sdk.datasave.views;

import android.app.Activity;

/**
 * 数据操作（上传、下载、删除）的结果
 */
public interface IDataSaveShowOperateResult {

    Activity getDataSaveShowFragmentActivity();

    String getSystemPath();

    void showLoading();

    void hideLoading();

    void onSuccessResult(Object result, int operate);

    void onErrorResult(Object result, int operate);
}
