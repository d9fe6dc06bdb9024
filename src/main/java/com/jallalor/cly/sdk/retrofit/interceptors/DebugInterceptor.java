/*
 * Interceptor that serves a canned JSON reply for selected requests. The request's "method"
 * parameter is read from the query string for GET or from the form body for POST. When it contains
 * the configured URL fragment, the chain is cut short and a 200 response is built from a raw
 * resource file; every other request goes on to the network unchanged.
 */
package com.jallalor.cly.sdk.retrofit.interceptors;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

import com.jallalor.cly.sdk.utils.FileUtil;
import com.jallalor.common.logger.JbtOkHttpLogger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 用于Debug的拦截器
 */

public class DebugInterceptor extends BaseInterceptor {

    /**
     * Used only to read the raw resource in debugResponse.
     */
    private Context mContext;

    /**
     * Matched as a substring, so any method value containing it triggers the canned reply.
     */
    private final String DEBUG_URL;
    private final int DEBUG_RAW_ID;

    public DebugInterceptor(Context context, String url, @RawRes int rawId) {
        this.mContext = context;
        DEBUG_URL = url;
        DEBUG_RAW_ID = rawId;
    }

    /**
     * Synthetic response with code 200, message "OK", HTTP/1.1 and a JSON body; it carries the
     * current request so OkHttp can tie it to the call.
     */
    private Response getResponse(Chain chain, String json) {
        return new Response.Builder()
                .code(200)
                .addHeader("Content-Type", "application/json")
                .body(ResponseBody.create(MediaType.parse("application/json"), json))
                .message("OK")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .build();
    }

    private Response debugResponse(Chain chain, @RawRes int rawId) {
        // The resource is read again on every matching call, not cached.
        String responseJson = FileUtil.getRawFile(mContext, rawId);
        return getResponse(chain, responseJson);
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        final String url = chain.request().url().toString();
        final Request request = chain.request();
        // getParams returns an empty map for methods other than GET and POST and for POST bodies
        // that are not forms, so method is null there and the request passes through. Example: a
        // POST form with method=user.login and DEBUG_URL "login" returns the raw file.
        final String method = OkHttpBuilderHelper.getParams(request).get("method");
        if (null != method && method.contains(DEBUG_URL)) {
            return debugResponse(chain, DEBUG_RAW_ID);
        } else {
            return chain.proceed(chain.request());
        }
    }

    private Response logger(Interceptor.Chain chain) {
        final Request request = chain.request();
        final StringBuilder stringBuilder = new StringBuilder();
        try {
            String url = request.url().toString();
            JbtOkHttpLogger.d(url);
            if ("POST".equals(request.method()) && !url.contains("/file/images")) {
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        stringBuilder.append(formBody.encodedName(i));
                        stringBuilder.append("=");
                        stringBuilder.append(formBody.encodedValue(i));
                        stringBuilder.append(",");
                    }
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                    JbtOkHttpLogger.d("| RequestParams:{" + stringBuilder.toString() + "}");
                } else {
                    final Buffer buffer = new Buffer();
                    request.body().writeTo(buffer);
                    JbtOkHttpLogger.d("| RequestParams:{" + buffer.readUtf8() + "}");
                }
            }
            Response response = chain.proceed(request);
            MediaType mediaType = response.body().contentType();
            String resultStr = response.body().string();
            JbtOkHttpLogger.json(resultStr);
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, resultStr))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
