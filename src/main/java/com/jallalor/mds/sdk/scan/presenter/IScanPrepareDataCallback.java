package com.jallalor.mds.sdk.scan.presenter;

/**
 * 扫描前的数据准备（工作目录、内置资源）完成
 */
public interface IScanPrepareDataCallback {

    void prepareDataFinish(boolean isSuccess);
}
