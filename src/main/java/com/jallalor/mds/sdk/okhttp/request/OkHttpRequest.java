/*
 * Builds form requests from a parameter map, sends them asynchronously through OkHttp, and routes
 * the outcome to a BaseOkHttpCallback. request() is the single path. buildRequest turns the url
 * and map into a Request, the callback's onRequestBefore may veto it, and then the call is
 * enqueued. OkHttp's worker thread reads the whole body and closes the response before moving to
 * the UI thread through HttpUtils.runOnUiThread. There the callback sees onRequestComplete first,
 * then exactly one of failure, token error, HTTP error or deliver.
 */
package com.jallalor.mds.sdk.okhttp.request;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;
import com.jallalor.mds.sdk.okhttp.utils.JbtOkHttpLogger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单请求：GET 把参数拼到查询串，POST 以 application/x-www-form-urlencoded 提交。
 * 回调都在主线程执行；回复体按 {@link BaseOkHttpCallback} 的泛型解析（String 原样交出）。
 */
public class OkHttpRequest {

    public enum HttpMethodType {
        GET, POST
    }

    /**
     * Lazily created shared instance with no client of its own, so it always uses JbtOkHttp's
     * client.
     */
    private static OkHttpRequest mInstance;
    private OkHttpClient mOkHttpClient;

    public static OkHttpRequest getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpRequest.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpRequest(null);
                }
            }
        }
        return mInstance;
    }

    /**
     * @param client 使用的客户端，为 null 时使用 {@link JbtOkHttp} 的共享客户端
     */
    public OkHttpRequest(OkHttpClient client) {
        this.mOkHttpClient = client;
    }

    private OkHttpClient client() {
        // The client is resolved on every request, not cached, so an instance built with null uses
        // whatever client JbtOkHttp returns at send time.
        return mOkHttpClient != null ? mOkHttpClient : JbtOkHttp.getInstance().getOkHttpClient();
    }

    public <T> void get(String url, Map<String, ?> params, BaseOkHttpCallback<T> callback) {
        request(url, params, HttpMethodType.GET, callback);
    }

    public <T> void post(String url, Map<String, ?> params, BaseOkHttpCallback<T> callback) {
        request(url, params, HttpMethodType.POST, callback);
    }

    public <T> void request(String url, Map<String, ?> params, HttpMethodType type, final BaseOkHttpCallback<T> callback) {
        final Request request;
        // Build errors, such as an unparseable url, go to onError directly on the calling thread
        // with a null response and ERROR_REQUEST. In that case onRequestBefore is never called.
        try {
            request = buildRequest(url, params, type);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onError(null, BaseOkHttpCallback.ERROR_REQUEST, e);
            }
            return;
        }
        // onRequestBefore also runs on the calling thread, and returning false drops the request
        // with no further callbacks. A null callback still sends the request.
        if (callback != null && !callback.onRequestBefore(request)) {
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                JbtOkHttpLogger.w("request failure " + request.url() + " : " + e);
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onRequestFailure(request, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The body is read here on OkHttp's thread because string() blocks. Closing in
                // finally frees the connection even if reading fails, so the UI side gets only the
                // status and headers plus the text read here.
                String body = null;
                IOException readError = null;
                try {
                    if (response.body() != null) {
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    readError = e;
                } finally {
                    response.close();
                }
                final String data = body;
                final IOException error = readError;
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        callback.onRequestComplete(response);
                        // The order matters: a read error wins, and 401 is tested before
                        // isSuccessful because it is also unsuccessful and would otherwise reach
                        // onError. For example, a 404 gives onError with code 404 and the message
                        // "HTTP 404 " plus the reason text.
                        if (error != null) {
                            callback.onRequestFailure(request, error);
                        } else if (response.code() == 401) {
                            callback.onTokenError(response, response.code());
                        } else if (!response.isSuccessful()) {
                            callback.onError(response, response.code(),
                                    new IOException("HTTP " + response.code() + " " + response.message()));
                        } else {
                            callback.deliver(response, data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Entries with a null key or value are skipped, and values go through String.valueOf, so
     * {id=5, x=null} sends only id=5. GET keeps any query already in the url and appends encoded
     * pairs. POST sends an encoded form body, which is empty when there are no params. A bad POST
     * url makes Request.Builder.url throw IllegalArgumentException, which request() catches.
     */
    private Request buildRequest(String url, Map<String, ?> params, HttpMethodType type) {
        Request.Builder builder = new Request.Builder();
        if (type == HttpMethodType.GET) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                throw new IllegalArgumentException("bad url: " + url);
            }
            HttpUrl.Builder ub = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
            builder.url(ub.build()).get();
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        fb.add(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
            builder.url(url).post(fb.build());
        }
        return builder.build();
    }
}
