package com.jallalor.cly.sdk.retrofit.interceptors;

import okhttp3.Interceptor;

/**
 * 网络层拦截器的共同父类（HttpStore 的 OkHttpClient 依次加入）。
 */
public abstract class BaseInterceptor implements Interceptor {
}
