/*
 * Starts a VIN database update check on a background single-thread executor. It logs the check's
 * start, progress and finish, and closes the shared CustomProgress dialog when the check ends or
 * errors.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.util.Log;

import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.OnVciUpdateListener;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.widget.CustomProgress;

import java.util.concurrent.Executors;

public class CheckUpdateVinDbPresenter {
    private IUpdateVinDbPresenter mCallback;
    private Context mContext;

    public CheckUpdateVinDbPresenter(Context mContext, IUpdateVinDbPresenter mCallback) {
        this.mCallback = mCallback;
        this.mContext = mContext;
    }

    public void startUpdate() {
        // Each call builds its own executor, so startUpdate returns immediately and
        // VinUtils.checkUpdate runs on that worker thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                VinUtils.checkUpdate(new OnVciUpdateListener() {
                    @Override
                    public void onStart() {
                        Log.e("TAG", "VinUtils.checkUpdate  onStart()");
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        Log.e("TAG", "VinUtils.checkUpdate  progress:" + progress.status);
                        // 4 为出错状态
                        if (progress.status == Progress.ERROR) {
                            Log.e("TAG", "Process Error :" + progress.exception.getMessage());
                        }
                    }

                    @Override
                    public void onError(Progress progress, Throwable e) {
                        // Dismisses the dialog; the throwable itself is not logged.
                        CustomProgress.dismissDialog();

                    }

                    @Override
                    public void onFinish() {
                        Log.e("TAG", "VinUtils.checkUpdate  onFinish()");
                        CustomProgress.dismissDialog();
                    }
                });
            }
        });
    }
}
