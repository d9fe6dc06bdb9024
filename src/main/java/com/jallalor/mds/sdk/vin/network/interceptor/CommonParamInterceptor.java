/*
 * Adds station, ranstr and timestamp to GET and POST requests when they are absent, then computes
 * a sign over the parameters and rebuilds the request with all of them. Requests using other HTTP
 * methods pass through unchanged. Values already present in the request are kept, so they are
 * signed exactly as they will be sent.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import com.jallalor.bid.bluetooth.sign.InterceptorSign;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.network.VinService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 诊断平台请求的公共参数：station（设备号）、timestamp、ranstr，最后按全部参数加 HmacMD5 签名 sign
 */
public class CommonParamInterceptor implements Interceptor {

    private final InterceptorSign mInterceptorSign = new InterceptorSign();

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!InterceptorUtils.isMethodGet(request) && !InterceptorUtils.isMethodPost(request)) {
            return chain.proceed(request);
        }
        Map<String, String> params = InterceptorUtils.getParams(request);
        // A station already in the request takes precedence. If VinService has no station (null),
        // the parameter is left out and is not signed.
        if (!params.containsKey("station")) {
            String station = VinService.getInstance().getStation();
            if (station != null) {
                params.put("station", station);
            }
        }
        // Existing ranstr and timestamp values are reused. For example, a request that already
        // carries timestamp=1000 keeps 1000, and the sign is built from 1000.
        String ranstr = params.get("ranstr");
        if (ranstr == null) {
            ranstr = RandomUtils.randomString(6);
            params.put("ranstr", ranstr);
        }
        String timestamp = params.get("timestamp");
        if (timestamp == null) {
            timestamp = String.valueOf(System.currentTimeMillis());
            params.put("timestamp", timestamp);
        }
        // Any incoming sign is dropped first, so it is not included in the signed set and does not
        // sit stale beside the new one.
        params.remove("sign");
        // The signed copy leaves out ranstr and timestamp because they are passed to hmacMd5Params
        // separately. params itself still holds both, so they are still sent.
        HashMap<String, String> signParams = new HashMap<>(params);
        signParams.remove("ranstr");
        signParams.remove("timestamp");
        // sign is added last because it covers the other parameters; any parameter added after
        // this line would be unsigned.
        params.put("sign", mInterceptorSign.hmacMd5Params(ranstr, timestamp, signParams));
        Request signed = InterceptorUtils.buildRequest(request, request.url().newBuilder().query(null).build(),
                request.headers(), params);
        // If buildRequest returns null, the unsigned original request is sent.
        return chain.proceed(signed == null ? request : signed);
    }
}
