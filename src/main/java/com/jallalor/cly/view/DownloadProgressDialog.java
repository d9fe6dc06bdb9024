/*
 * Progress dialog that starts a download and mirrors its state. download builds a DownloadTask
 * whose listener updates the message and percent bar, then forwards each event to the caller's
 * listener. The cancel button dismisses the dialog and removes the task, and onRemove dismisses
 * the dialog as well.
 */
package com.jallalor.cly.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.jallalor.okhttp.download.DownloadTask;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.io.File;

public class DownloadProgressDialog extends ProgressDialog {

    /**
     * Most recently started task; cleared when cancelled from the button.
     */
    private DownloadTask mDownloadTask;

    public DownloadProgressDialog(Context context) {
        super(context);
        init(context);
    }

    public DownloadProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setMessage("正在下载...");
        // Progress is a percentage, so the bar's range is 0–100.
        setMax(100);
        setButton(BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mDownloadTask != null) {
                    mDownloadTask.remove();
                    mDownloadTask = null;
                }
            }
        });
    }

    public void download(String url, String filePath, final ProgressListener<File> listener) {
        DownloadTask.Builder builder = new DownloadTask.Builder();
        String name = getNameFromUrl(url);
        builder.setFileName(name);
        builder.setProgressListener(new ProgressListener<File>() {

            @Override
            public void onStart(Progress progress) {
                setMessage("正在下载...");
                if (listener != null){
                    listener.onStart(progress);
                }
            }

            @Override
            public void onProgress(Progress progress) {
                // Example: 512 of 2048 bytes gives 25. If totalSize is 0, the float division gives
                // infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                float current = progress.currentSize * 1.0f / progress.totalSize * 100;
                int intValue = (int) current;
                DownloadProgressDialog.this.setProgress(intValue);
                if (listener != null){
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onError(Progress progress) {
                setMessage("下载失败！");
                if (listener != null){
                    listener.onError(progress);
                }
            }

            @Override
            public void onFinish(File file, Progress progress) {
                setMessage("下载成功！");
                if (listener != null){
                    listener.onFinish(file,progress);
                }
            }

            @Override
            public void onRemove(Progress progress) {
                // Removal closes the dialog before the caller's listener hears of it.
                dismiss();
                if (listener != null){
                    listener.onRemove(progress);
                }
            }

        });
        builder.setSavePath(filePath);
        builder.setUrl(url);
        DownloadTask task = builder.build();
        mDownloadTask = task;
        task.start();
    }

    @NonNull
    private String getNameFromUrl(String url) {
        // The name is everything after the last '/'; for a/b/app.apk that is app.apk. A URL
        // without '/' is used whole, since lastIndexOf then returns -1.
        int i = url.lastIndexOf("/");
        String name = url.substring(i + 1);
        return name;
    }
}
