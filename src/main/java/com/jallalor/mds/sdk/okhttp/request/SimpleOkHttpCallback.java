/*
 * Gives every failure hook a default tip, logged at warn level and toasted when a Context was
 * supplied. onSuccess is an empty default, so subclasses override only what they need.
 */
package com.jallalor.mds.sdk.okhttp.request;

import android.content.Context;
import android.widget.Toast;

import com.jallalor.mds.sdk.okhttp.utils.JbtOkHttpLogger;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 带默认失败提示的回调：网络失败、错误码和令牌错误时给出 Toast（有 Context 时）。
 */
public abstract class SimpleOkHttpCallback<T> extends BaseOkHttpCallback<T> {

    protected Context mContext;

    public SimpleOkHttpCallback() {
    }

    public SimpleOkHttpCallback(Context context) {
        this.mContext = context;
    }

    /**
     * The hooks reach here on the main thread, except onError for a request that could not be
     * built, which runs on the sender's thread.
     */
    protected void showTip(String msg) {
        JbtOkHttpLogger.w(msg);
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** 成功时基类无需提示; 子类先调 super 再处理结果 */
    @Override
    public void onSuccess(Response response, T t) {
    }

    @Override
    public void onRequestFailure(Request request, IOException e) {
        showTip("网络连接失败，请检查网络");
    }

    @Override
    public void onError(Response response, int errorCode, Exception e) {
        // For example, a parse failure shows -1, an unbuildable request -2, and HTTP 500 shows
        // 500.
        showTip("请求出错(" + errorCode + ")");
    }

    @Override
    public void onTokenError(Response response, int errorCode) {
        showTip("登录已失效，请重新登录");
    }
}
