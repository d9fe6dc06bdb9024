/*
 * Builds a signed parameter map for a request by adding a timestamp and a six-character random
 * string when they are absent, then computing a sign with InterceptorSign.hmacMd5Params over the
 * map. The caller's map is changed in place and the same map is returned. Each step is logged
 * through JbtOkHttpLogger.
 */
package com.jallalor.bid.utils;

import com.jallalor.bid.http.interceptors.InterceptorSign;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.util.HashMap;

public class SignParamsTestMain {

    public static final String  ACCESSTOKEN = "ACCESSTOKEN";
    public static final String  SERVICE = "SERVICE";
    public static final String  PARAM_TIMESTAMP = "timestamp";
    public static final String  PARAM_RANSTR = "ranstr";
    public static final String  PARAM_METHOD = "method";
    public static final String  PARAM_SIGN = "sign";
    /**
     * One signer is created per instance in the constructor and reused by every getSignParams
     * call.
     */
    private InterceptorSign mInterceptorSign;

    public SignParamsTestMain() {
        this.mInterceptorSign = new InterceptorSign();
    }

    /**
     * Existing timestamp or ranstr entries are kept as given, so repeating a call with the same
     * map keeps those values. requestParams must not be null, since toString is called on it
     * first.
     */
    public HashMap<String, String> getSignParams(HashMap<String, String> requestParams) {
        JbtOkHttpLogger.d2("SIGN", "========================开始签名==============================");
        JbtOkHttpLogger.d2("SIGN", "原始参数：" + requestParams.toString());
        String timestamp = null;
        String ranstr = null;

        //1、获取时间戳（补充至参数）
        if (requestParams.get(PARAM_TIMESTAMP) == null) {
            // Milliseconds since the epoch, stored as a decimal string.
            timestamp = String.valueOf(System.currentTimeMillis());
            requestParams.put(PARAM_TIMESTAMP, timestamp);
        } else {
            timestamp = requestParams.get(PARAM_TIMESTAMP);
        }
        //2、获取随机六位数（补充至参数）
        if (requestParams.get(PARAM_RANSTR) == null) {
            ranstr = RandomUtils.randomString(6);
            requestParams.put(PARAM_RANSTR, ranstr);

        } else {
            ranstr = requestParams.get(PARAM_RANSTR);
        }
        JbtOkHttpLogger.d2("SIGN", "新增时间戳/随机数据参数：" + requestParams.toString());
        //3、获取服务类型
        String service = requestParams.get(SERVICE);

        //5、计算签名（补充至参数）
        String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, requestParams);
        // This overwrites any "sign" value already in the map.
        requestParams.put(PARAM_SIGN, sign);

        JbtOkHttpLogger.d2(requestParams.toString());
        return requestParams;
    }
}
