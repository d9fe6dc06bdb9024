/*
 * Replay-file reading contract: choose a path, start reading, step between lines, pause, resume or
 * close.
 */
package com.jallalor.mds.sdk.datasave.presenter;

/**
 * 回放文件的读取
 */
public interface ITxtReplayShowPresenter {

    boolean setFilePath(String path);

    void startRead();

    void readPrevLine();

    void readNextLine();

    void close();

    void suspend();

    void resume();
}
