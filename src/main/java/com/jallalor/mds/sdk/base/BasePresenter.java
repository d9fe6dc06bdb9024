/*
 * Base for presenters. Each instance shares the OkHttpRequest singleton but gets its own
 * single-thread executor, so tasks submitted to mThreadPool run one at a time, in order.
 */
package com.jallalor.mds.sdk.base;

import android.content.Context;

import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络和加载类 Presenter 的基类：上下文、网络请求和一个单线程的后台线程池
 */
public abstract class BasePresenter {

    protected Context mContext;

    protected OkHttpRequest mOkHttpRequest = OkHttpRequest.getInstance();

    protected ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
}
