/*
 * Shows a non-cancelable ProgressDialog from onRequestBefore and removes it when the reply or the
 * network failure arrives. SimpleOkHttpCallback still supplies the failure tips.
 */
package com.jallalor.mds.sdk.okhttp.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求期间显示进度对话框（message 为空时不显示），完成或失败时关闭。
 */
public abstract class DialogOkhttpCallback<T> extends SimpleOkHttpCallback<T> {

    private final String mMessage;
    private ProgressDialog mDialog;

    public DialogOkhttpCallback(Context context, String message) {
        super(context);
        this.mMessage = message;
    }

    @Override
    public boolean onRequestBefore(Request request) {
        if (mContext != null && !TextUtils.isEmpty(mMessage)) {
            try {
                mDialog = new ProgressDialog(mContext);
                mDialog.setMessage(mMessage);
                mDialog.setCancelable(false);
                mDialog.show();
            } catch (RuntimeException e) {
                // A dialog that cannot be shown, for example for a finished activity, is dropped
                // so the request still goes ahead.
                mDialog = null;
            }
        }
        return true;
    }

    private void dismiss() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (RuntimeException ignored) {
            }
            // Clearing the field makes a second dismiss a no-op.
            mDialog = null;
        }
    }

    @Override
    public void onRequestComplete(Response response) {
        // There is no super call here, since the inherited hook is empty. Error tips still follow
        // afterwards through onError or onTokenError.
        dismiss();
    }

    @Override
    public void onRequestFailure(Request request, IOException e) {
        dismiss();
        super.onRequestFailure(request, e);
    }
}
