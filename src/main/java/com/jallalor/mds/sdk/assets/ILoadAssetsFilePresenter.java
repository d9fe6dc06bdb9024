/*
 * Single entry point that starts unpacking the bundled resources on first use.
 */
package com.jallalor.mds.sdk.assets;

/**
 * 首次使用时解出内置资源
 */
public interface ILoadAssetsFilePresenter {

    void startLoading();
}
