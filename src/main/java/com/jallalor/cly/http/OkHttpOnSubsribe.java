/*
 * Runs one HTTP request as an RxJava OnSubscribe. Each subscription may emit a cached copy first,
 * then either sends url with param and emits the Gson-parsed reply, or fails when there is no
 * network. The response class and the cache key are both fixed at construction. Successful replies
 * are written back through CacheUtils when caching is on and isSaveCache agrees.
 */
package com.jallalor.cly.http;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.google.gson.Gson;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * 关于这个 Class 逻辑
 * 1.考虑是否使用缓存,如果使用,首先吐出缓存
 * 2.判断是否有网络,如果有网络则联网吐出数据，否则 NetworkErrorException
 * 3.结束
 *
 * @param <T>
 */

public abstract class OkHttpOnSubsribe<T> implements Observable.OnSubscribe<T> {

    private String url;
    private HashMap<String, Object> param;
    private Context context;
    private boolean useCache = false;
    /**
     * Set once from buildKey(). Later setUrl or setParam calls don't change it, so cache reads and
     * writes keep the old key until setKey is called.
     */
    private String key;
    private Class<T> typeArgument;
    private OkHttpRequest.HttpMethodType httpMethodType = OkHttpRequest.HttpMethodType.POST;

    public OkHttpOnSubsribe(Context context, String url, HashMap<String, Object> param, OkHttpRequest.HttpMethodType httpMethodType,
                            boolean useCache) {
        this.context = context;
        this.url = url;
        this.param = param;
        this.useCache = useCache;
        this.httpMethodType = httpMethodType;
        // Both calls run inside this constructor, before any subclass fields are set, so an
        // overriding buildKey or getTypeArgumentClass may rely only on the fields assigned above.
        setTypeArgument(getTypeArgumentClass());
        setKey(buildKey());
    }

    public OkHttpOnSubsribe(Context context, String url, HashMap<String, Object> param) {
        this(context, url, param, OkHttpRequest.HttpMethodType.POST, false);
    }

    public OkHttpOnSubsribe(Context context, String url, HashMap<String, Object> param, OkHttpRequest.HttpMethodType httpMethodType) {
        this(context, url, param, httpMethodType, false);
    }

    public OkHttpOnSubsribe(Context context, String url, HashMap<String, Object> param, boolean useCache) {
        this(context, url, param, OkHttpRequest.HttpMethodType.POST, useCache);
    }

    /**
     * A subscriber may get two onNext calls, first the cached value and then the fresh one,
     * followed by onCompleted. With no network it may get the cached value and then onError.
     */
    @Override
    public void call(final Subscriber<? super T> subscriber) {
        //cache
        if (isUseCache()) {
            T cache = readCache();
            if (cache != null) {
                subscriber.onNext(cache);
            }
        }

        if (SystemUtils.isHasNetWork(getContext())) {
            //http
            BaseOkHttpCallback<String> callback = new BaseOkHttpCallback<String>() {
                @Override
                public void onRequestComplete(Response response) {
                }

                @Override
                public boolean onRequestBefore(Request request) {
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    subscriber.onError(e);
                }

                @Override
                public void onSuccess(Response response, String data) {
                    System.out.println("##onSuccess"+data);
                    T t = new Gson().fromJson(data, getTypeArgument());
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                    // The cache is written only after onNext and onCompleted return, so
                    // subscribers see the fresh value before it is stored.
                    if (isUseCache() && isSaveCache(t)) {
                        saveCache(t);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    subscriber.onError(e);
                }

                /**
                 * 令牌错误
                 * @param response
                 * @param errorCode
                 */
                @Override
                public void onTokenError(Response response, int errorCode) {
                    // Token failures arrive as a plain Exception with the message "TokenError", so
                    // subscribers must match that text to tell them apart.
                    subscriber.onError(new Exception("TokenError"));
                }
            };

            // Any method type other than POST is sent as GET.
            if (httpMethodType == OkHttpRequest.HttpMethodType.POST) {
                OkHttpRequest.getInstance().post(getUrl(), getParam(), callback);
            } else {
                OkHttpRequest.getInstance().get(getUrl(), getParam(), callback);
            }
        } else {

            try {
                // Blocks the subscribing thread for one second before reporting the missing
                // network.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            subscriber.onError(new NetworkErrorException("请检查您的网络是否连接!"));
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, Object> getParam() {
        return param;
    }

    public void setParam(HashMap<String, Object> param) {
        this.param = param;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Walks up from the runtime class and returns the first type argument of the first
     * parameterized superclass, so new ClyHttpOnSubsribe<FooBean>(...) {} gives FooBean. That
     * argument must be a plain class because it is cast to Class. Returns null if no parameterized
     * superclass is found.
     */
    public Class<T> getTypeArgumentClass() {
        Class subClass = this.getClass();
        while (subClass != null) {
            Type genType = subClass.getGenericSuperclass();

            if (genType instanceof ParameterizedType) {
                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                if (params != null && params.length >= 1) {
                    return (Class) params[0];
                }
            }
            subClass = subClass.getSuperclass();
        }

        return null;
    }

    public Class<T> getTypeArgument() {
        return typeArgument;
    }

    public void setTypeArgument(Class<T> typeArgument) {
        this.typeArgument = typeArgument;
    }

    /**
     * Lets subclasses refuse to cache a reply; by default every parsed reply is cached.
     */
    public boolean isSaveCache(T t) {
        return true;
    }

    public void saveCache(T object) {
        CacheUtils.getInstance().saveGson(getContext(), getKey(), object);
    }

    /**
     * Returns null when the key has no stored string. Otherwise it parses that string with a new
     * Gson into the resolved response class.
     */
    public T readCache() {
        T object = null;
        String jsonCache = CacheUtils.getInstance().readCache(getContext(), getKey());
        if (jsonCache != null) {
            object = new Gson().fromJson(jsonCache, getTypeArgument());
        }
        return object;
    }

    /**
     * override to custom url & param
     *
     * @return
     */
    public String buildKey() {
        // Appends the map's toString to the url, so url U with {page=1} gives "U{page=1}", and a
        // null param appends "null".
        return getUrl() + getParam();
    }

}
