/*
 * Sends form POST requests through one shared OkHttpClient with 30-second connect, read and write
 * timeouts, and routes results back through a BaseCallback. post builds the form, calls
 * onRequestBefore on the caller's thread and enqueues the call. It then reads the body on OkHttp's
 * thread and posts every later callback to the main looper.
 */
package com.jallalor.mds.sdk.feedback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 问题反馈接口的表单请求：参数按表单提交，返回的 JSON 解析为回调的类型
 */
public class OkHttpHelper {

    private static OkHttpHelper mInstance;

    private final OkHttpClient mClient;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Created lazily on the first call. It is synchronized so concurrent first calls still yield
     * one instance and one client.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    public <T> void post(String url, Map<String, Object> params, final BaseCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are skipped. Others become text via String.valueOf; for example,
                // Integer 5 is sent as "5".
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        final Request request = new Request.Builder().url(url).post(body.build()).build();
        callback.onRequestBefore(request);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here, off the main thread, and string() consumes it, so the
                // text is captured once for the posted task. A missing body becomes an empty
                // string.
                final String text = response.body() == null ? "" : response.body().string();
                mHandler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        callback.onRequestComplete(response);
                        // onRequestComplete always runs first. A non-2xx status then ends in
                        // onError with the status code and a null exception, without parsing.
                        if (!response.isSuccessful()) {
                            callback.onError(response, response.code(), null);
                            return;
                        }
                        try {
                            // String-typed callbacks get the raw text; other types go through
                            // Gson. Any parse exception is reported through onError with the
                            // status code.
                            T result = callback.mType == String.class ? (T) text : (T) mGson.fromJson(text, callback.mType);
                            callback.onSuccess(response, result);
                        } catch (Exception e) {
                            callback.onError(response, response.code(), e);
                        }
                    }
                });
            }
        });
    }
}
