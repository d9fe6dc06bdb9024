/*
 * Callback hooks that report an update's start, each Progress value, a failure with its Throwable,
 * and its finish.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.mds.sdk.okhttp.model.Progress;

public interface OnVciUpdateListener {
    public void onStart();

    public void onProgress(final Progress progress);

    public void onError(final Progress progress, final Throwable e);

    public void onFinish();
}
