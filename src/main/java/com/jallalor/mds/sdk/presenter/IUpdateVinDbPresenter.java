/*
 * Callback contract for a VIN database update: start, progress updates, an error with its cause,
 * and finish.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.okhttp.model.Progress;

public interface IUpdateVinDbPresenter {
    void onStart();
    void onProgress(Progress progress);
    void onError(Progress progress, Throwable throwable);
    void onFinish();
}
