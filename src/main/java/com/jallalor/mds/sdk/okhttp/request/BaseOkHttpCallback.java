/*
 * Callback base that learns its payload type T once, at construction, from the subclass's generic
 * declaration, and later turns a successful body into T. OkHttpRequest drives it: it calls the
 * lifecycle hooks and, for a 2xx reply, the package-private deliver. deliver either passes the raw
 * text or runs Gson, and it reports parse problems through onError.
 */
package com.jallalor.mds.sdk.okhttp.request;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * {@link OkHttpRequest} 的回调，全部在主线程调用。
 * 顺序：onRequestBefore → (onRequestFailure | onRequestComplete → onSuccess/onError/onTokenError)。
 * T 为 String 时交出原始回复，否则用 Gson 按 T 解析。
 */
public abstract class BaseOkHttpCallback<T> {

    /** 回复无法解析成 T */
    public static final int ERROR_PARSE = -1;
    /** 请求无法构建（地址错误） */
    public static final int ERROR_REQUEST = -2;

    private final Type mType;

    public BaseOkHttpCallback() {
        mType = findType(getClass());
    }

    /**
     * Walks from the runtime class up toward BaseOkHttpCallback and takes the first type argument
     * of the first parameterized callback superclass whose argument is concrete. For example, new
     * SimpleOkHttpCallback<User>(){} yields User. A subclass still declaring <T> gives a type
     * variable, which is skipped, and if nothing concrete is found the result is String.
     */
    private static Type findType(Class<?> clazz) {
        Class<?> c = clazz;
        while (c != null && c != BaseOkHttpCallback.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) sup;
                if (pt.getRawType() instanceof Class
                        && BaseOkHttpCallback.class.isAssignableFrom((Class<?>) pt.getRawType())) {
                    Type arg = pt.getActualTypeArguments()[0];
                    if (arg instanceof Class || arg instanceof ParameterizedType) {
                        return arg;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return String.class;
    }

    public Type getType() {
        return mType;
    }

    @SuppressWarnings("unchecked")
    void deliver(Response response, String data) {
        // Object counts as raw text too, so T=Object receives the body string unparsed, possibly
        // null.
        if (mType == String.class || mType == Object.class) {
            onSuccess(response, (T) data);
            return;
        }
        T t;
        try {
            t = new Gson().fromJson(data, mType);
        } catch (JsonParseException | IllegalStateException e) {
            onError(response, ERROR_PARSE, e);
            return;
        }
        // Gson returns null for a null or empty body, so that case is reported as a parse error
        // instead of reaching onSuccess.
        if (t == null) {
            onError(response, ERROR_PARSE, new JsonParseException("empty response"));
            return;
        }
        onSuccess(response, t);
    }

    /** 发出请求前；返回 false 则不发 */
    public boolean onRequestBefore(Request request) {
        return true;
    }

    /** 网络层失败（连接失败、超时等） */
    public void onRequestFailure(Request request, IOException e) {
    }

    /** 收到回复（在 onSuccess / onError 之前） */
    public void onRequestComplete(Response response) {
    }

    public abstract void onSuccess(Response response, T t);

    /** HTTP 错误码，或回复无法解析 */
    public void onError(Response response, int errorCode, Exception e) {
    }

    /** 令牌错误（HTTP 401） */
    public void onTokenError(Response response, int errorCode) {
    }
}
