/*
 * Holds one process-wide token and, once it is set, adds it as the token parameter to every
 * request passing through.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import com.jallalor.mds.sdk.vin.InterceptorUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 诊断平台的访问令牌：已取得令牌时作为 token 参数带上（令牌由 setToken 设入）
 */
public class TokenInterceptor implements Interceptor {

    /**
     * volatile, so a token set on one thread is seen by intercept running on other threads. It is
     * null until setToken is called.
     */
    private static volatile String sToken;

    public static void setToken(String token) {
        sToken = token;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once into a local, so the emptiness check and the value sent are the same even if
        // setToken runs in between.
        String token = sToken;
        // A null or empty token leaves the request as it is, so setToken(null) or setToken("")
        // stops the parameter from being added.
        if (token == null || token.length() == 0) {
            return chain.proceed(request);
        }
        Map<String, String> params = InterceptorUtils.getParams(request);
        // put replaces any token parameter the request already had.
        params.put("token", token);
        Request withToken = InterceptorUtils.buildRequest(request, request.url().newBuilder().query(null).build(),
                request.headers(), params);
        return chain.proceed(withToken == null ? request : withToken);
    }
}
