/*
 * Rewrites outgoing requests whose method parameter names one of the two diagnosis-upload methods.
 * It replaces the plain info parameter with an encrypted Base64 value and adds the sn, timestamp
 * and ranstr used to produce it. All other requests, and upload requests without info, pass
 * through untouched. Parameters are read into a map with InterceptorUtils.getParams, edited there,
 * and turned back into a request with InterceptorUtils.buildRequest.
 */
package com.jallalor.mds.sdk.vin.network.interceptor;

import com.jallalor.bid.bluetooth.sign.InterceptorSign;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.network.IVinService;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 诊断报告上传时把报告内容（info）加密：AES，密钥由设备号、时间戳和随机串派生，
 * 并带上 sn、timestamp、ranstr 供服务器解密
 */
public class AesInterceptor implements Interceptor {

    private final InterceptorSign mInterceptorSign = new InterceptorSign();

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> params = InterceptorUtils.getParams(request);
        String method = params.get("method");
        String info = params.get("info");
        // Encryption needs both a non-null info and a matching method. For example, a request with
        // method equal to METHOD_DIAGNOSE_UPLOAD but no info proceeds unchanged.
        if (info == null || !(IVinService.METHOD_DIAGNOSE_UPLOAD.equals(method)
                || IVinService.METHOD_VIN_TOOL_DIAGNOSE_UPLOAD.equals(method))) {
            return chain.proceed(request);
        }
        // The same sn, timestamp and ranstr values go into the encryption call and into the
        // params, so the request carries exactly the inputs the key was built from. Generating
        // them a second time would break that match.
        String ranstr = RandomUtils.randomString(6);
        long timestamp = System.currentTimeMillis();
        String sn = DeviceUtils.getDeviceSnCode();
        // info is turned into UTF-8 bytes before encryption, and its plain value is overwritten in
        // the map, so the plain text is not sent.
        params.put("info", mInterceptorSign.encryptToBase64(sn, timestamp, ranstr, info.getBytes("UTF-8")));
        params.put("sn", sn);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("ranstr", ranstr);
        // The URL is passed with its query string removed, and the edited params map is passed
        // alongside it.
        Request encrypted = InterceptorUtils.buildRequest(request, request.url().newBuilder().query(null).build(),
                request.headers(), params);
        // If buildRequest returns null, the original request is sent, with info unencrypted.
        return chain.proceed(encrypted == null ? request : encrypted);
    }
}
