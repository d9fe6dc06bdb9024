/*
 * Signs report-upload requests with an HMAC over all their parameters. It collects the request's
 * parameters and fills in a millisecond timestamp and a six-character random string when they are
 * absent. It then computes the signature through InterceptorSign, keyed on those two values, and
 * writes it back as "sign" along with any added fields; requests for other methods proceed
 * untouched.
 */
package com.jallalor.bid.bluetooth.intercepotor;

import com.jallalor.bid.bluetooth.sign.InterceptorSign;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HmacMd5Interceptor implements Interceptor {
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_SIGN = "sign";

    protected String TAG = getClass().getSimpleName();

    private InterceptorSign mInterceptorSign = new InterceptorSign();

    public HmacMd5Interceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        HashMap<String, String> params = OkHttpBuilderHelper.getParams(originalRequest);
        if (isNeedSign(originalRequest, params)) {

            // An existing timestamp or ranstr is kept rather than replaced, so values already in
            // the request, such as those added by AES encryption, are the ones the signature
            // covers.
            String timestamp = params.get(PARAM_TIMESTAMP);
            if (timestamp == null) {
                timestamp = System.currentTimeMillis() + "";
                params.put(PARAM_TIMESTAMP, timestamp);
            }

            String ranstr = params.get(PARAM_RANSTR);
            if (ranstr == null) {
                ranstr = RandomUtils.randomString(6);
                params.put(PARAM_RANSTR, ranstr);
            }

            // The signature is computed before "sign" is put into the map, so it does not cover
            // itself unless the incoming request already carried a "sign" field.
            String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, params);

            params.put(PARAM_SIGN, sign);

            Request finalRequest = OkHttpBuilderHelper.putParameters(originalRequest, params, true);
            return chain.proceed(finalRequest);
        }

        return chain.proceed(originalRequest);
    }


    private boolean isNeedSign(Request request, Map<String, String> params) {
        String url = request.url().url().toString();

        String method = params.get(PARAM_METHOD);
        if ("ims.bluetooth.reportUpload".equals(method)) {
            return true;
        }

        return false;
    }


}
