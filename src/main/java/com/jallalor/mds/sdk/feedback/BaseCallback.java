/*
 * Captures the callback's type argument at construction so OkHttpHelper can parse the response
 * body into it. The five abstract methods are the hooks that helper invokes.
 */
package com.jallalor.mds.sdk.feedback;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpHelper 的回调：请求前、失败（网络）、完成、成功（已解析为 T）、出错（HTTP 错误或解析失败）。
 * 回调都在主线程。
 */
public abstract class BaseCallback<T> {

    final Type mType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            // For example, new BaseCallback<FtpData>() {...} has superclass BaseCallback<FtpData>,
            // so mType becomes FtpData.
            mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        } else {
            // A subclass that names no type argument falls back to String, and the helper then
            // passes the raw body text.
            mType = String.class;
        }
    }

    public abstract void onRequestBefore(Request request);

    public abstract void onFailure(Request request, IOException e);

    public abstract void onRequestComplete(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int errorCode, Exception e);
}
