/*
 * Logs each request URL, the parameters of POST requests other than image uploads, and the full
 * response body. It then returns a response whose body is rebuilt from the logged string. Reading
 * the body with string() consumes it, so this copy is needed for Retrofit to parse it afterwards.
 */
package com.jallalor.cly.sdk.retrofit.interceptors;

import com.jallalor.common.logger.JbtOkHttpLogger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 用于打印Log的拦截器
 */

public class LoggerInterceptor extends BaseInterceptor {

    public LoggerInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logger(chain);
    }



    /**
     * 接口请求参数遍历
     */
    private Response logger(Interceptor.Chain chain) throws IOException {
        // Any exception, including IOException from proceed, is printed and thrown on to the
        // caller.
        final Request request = chain.request();
        final StringBuilder stringBuilder = new StringBuilder();
        try {
            String url = request.url().toString();
            JbtOkHttpLogger.d(url);
            // POST requests whose URL contains "/file/images" skip parameter logging, so those
            // bodies are never written to the log.
            if ("POST".equals(request.method()) && !url.contains("/file/images")) {
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        stringBuilder.append(formBody.encodedName(i));
                        stringBuilder.append("=");
                        stringBuilder.append(formBody.encodedValue(i));
                        stringBuilder.append(",");
                    }
                    // Trims the trailing comma; the check stops an empty form from deleting at
                    // index -1. Example: "a=1,b=2," becomes "a=1,b=2".
                    if (stringBuilder.length() > 0) {
                        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                    }
                    JbtOkHttpLogger.d("| RequestParams:{" + stringBuilder.toString() + "}");
                } else {
                    // Bodies that are not forms, such as JSON, are copied into a Buffer and logged
                    // as UTF-8 text.
                    final Buffer buffer = new Buffer();
                    request.body().writeTo(buffer);
                    JbtOkHttpLogger.d("| RequestParams:{" + buffer.readUtf8() + "}");
                }
            }
            Response response = chain.proceed(request);
            // The media type is read before string(), so the rebuilt body keeps the original
            // content type.
            MediaType mediaType = response.body().contentType();
            String resultStr = response.body().string();
            JbtOkHttpLogger.json(resultStr);
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, resultStr))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

}
