/*
 * Callbacks while bundled assets are unpacked: show progress, then report success or failure.
 */
package com.jallalor.mds.sdk.assets;

import android.app.Activity;

/**
 * 首次使用时从assets解出内置资源的过程回调
 */
public interface ILoadAssetsFileView {

    Activity getActivity();

    void showAssetsFileLoading();

    void loadAssetsFileResult(boolean isLoadSuccess);
}
