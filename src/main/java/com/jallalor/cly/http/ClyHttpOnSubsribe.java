/*
 * Narrows the request base class so that replies are cached only when they report success. The
 * constructors pass their arguments through unchanged.
 */
package com.jallalor.cly.http;

import android.content.Context;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;

import java.util.HashMap;

/**
 * 只做具体到 Cly App 的缓存
 * 要求 *Bean 都继承 BaseBean，这样方便统一调节缓存
 *
 * @param <T>
 */
public abstract class ClyHttpOnSubsribe<T> extends OkHttpOnSubsribe<T>{

    public ClyHttpOnSubsribe(Context context, String url, HashMap<String, Object> param) {
        super(context, url, param);
    }

    public ClyHttpOnSubsribe(Context context, String url, HashMap<String, Object> param,
                             OkHttpRequest.HttpMethodType httpMethodType) {
        super(context, url, param, httpMethodType);
    }

    public ClyHttpOnSubsribe(Context context, String url, HashMap<String, Object> param, boolean useCache) {
        super(context, url, param, useCache);
    }

    public ClyHttpOnSubsribe(Context context, String url, HashMap<String, Object> param, OkHttpRequest.HttpMethodType httpMethodType,
                             boolean useCache) {
        super(context, url, param, httpMethodType, useCache);
    }

    /**
     * A BaseBean is cached only if isOk() is true, and null or any non-BaseBean result returns
     * true. A null result then reaches saveCache, where SPCache removes the key instead of storing
     * a value.
     */
    @Override
    public boolean isSaveCache(T t) {
        if (t != null && t instanceof BaseBean) {
            if (((BaseBean)t).isOk()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}
