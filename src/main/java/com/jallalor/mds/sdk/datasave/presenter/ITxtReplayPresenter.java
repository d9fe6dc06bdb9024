/*
 * Replay recording contract: one call handles a path, file name and integer code.
 */
package com.jallalor.mds.sdk.datasave.presenter;

/**
 * 回放中的录制、冻结和保存
 */
public interface ITxtReplayPresenter {

    void deal(String path, String fileName, int code);

    void closeAll();

    String getForzenFileName();
}
