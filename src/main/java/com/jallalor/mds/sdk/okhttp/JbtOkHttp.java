/*
 * Lazily created singleton holding a shared OkHttpClient with read, write and connect timeouts, a
 * Handler on the main looper, and the Application. Call getInstance().init(app) at startup: it
 * stores the context and initializes the download database. getContext passes the context through
 * HttpUtils.checkNotNull, with a message asking for init first, before returning it.
 */
package com.jallalor.mds.sdk.okhttp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class JbtOkHttp {
    /**
     * Read only when the client is built in the constructor; changing it after the first
     * getInstance does not affect that client.
     */
    public static long DEFAULT_TIMEOUT_SECONDS = 60;
    /**
     * Not read anywhere in this class.
     */
    public static long REFRESH_TIME=300;//刷新的时间间隔
    private Handler mMainLooperHandler;
    private OkHttpClient mOkHttpClient;
    private Application context;

    /**
     * Builds the instance on the first call and returns the same one afterwards.
     */
    public static JbtOkHttp getInstance() {
        if (mJbtOkHttp==null)
            mJbtOkHttp = new JbtOkHttp();
        return mJbtOkHttp;
    }

    private static JbtOkHttp mJbtOkHttp;

    private JbtOkHttp() {
        // Bound to the main looper, so code on any thread can post work to the UI thread through
        // it.
        mMainLooperHandler = new Handler(Looper.getMainLooper());
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);//设置连接超时时间
        // 使用默认的证书与主机名校验
        mOkHttpClient = builder.build();
    }

    public JbtOkHttp init(Application app) {
        context = app;
        OkHttpDownloadDB.getInstance().init();
        return this;
    }

    public Context getContext() {
        HttpUtils.checkNotNull( context,  "please call JbtOkHttp.getInstance().init() first in application!");
        return context;
    }

    public Handler getMainLooperHandler() {
        return mMainLooperHandler;
    }

    public OkHttpClient getOkHttpClient() {
        // The client is built in the constructor, so it is already set before init runs.
        HttpUtils.checkNotNull( mOkHttpClient,  "please call JbtOkHttp.getInstance().init() first in application!");
        return mOkHttpClient;
    }
}
