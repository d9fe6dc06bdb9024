/*
 * Encrypts the "systems" parameter of report-upload requests before they are sent. It reads the
 * request's query or form parameters into a map and, for the matching method, replaces that value
 * with Base64 AES ciphertext. It also adds the serial number, millisecond timestamp and random
 * string the key was derived from, so the receiver can derive the same key; other requests pass
 * through unchanged.
 */
package com.jallalor.bid.bluetooth.intercepotor;

import com.jallalor.bid.bluetooth.sign.InterceptorSign;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AesInterceptor implements Interceptor {
    private InterceptorSign mInterceptorSign = new InterceptorSign();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        HashMap<String, String> params = OkHttpBuilderHelper.getParams(originalRequest);
        // The request is rebuilt only when the map was changed, and the values are written as
        // already encoded.
        if (encryptAesIfNeed(originalRequest, params)) {
            Request finalRequest = OkHttpBuilderHelper.putParameters(originalRequest, params, true);

            return chain.proceed(finalRequest);
        }

        return chain.proceed(originalRequest);
    }

    /**
     * A missing key leaves params untouched; otherwise all four entries are overwritten, so any
     * sn, timestamp or ranstr already present are replaced by the ones the key was built from.
     */
    public void encryptAes(HashMap<String, String> params, String key) {
        String content = params.get(key);
        if (content == null) {
            return;
        }

        try {
            String random = RandomUtils.randomString(6);
            long timeStamp = System.currentTimeMillis();
            String sn = DeviceUtils.getDeviceSnCode();
            byte[] data = content.getBytes("UTF-8");
            // The same sn, timestamp and random string feed the key derivation and are sent in
            // clear next to the ciphertext.
            String secret = mInterceptorSign.encryptToBase64(sn, timeStamp, random, data);

            params.put(key, secret);
            params.put("sn", sn);
            params.put("timestamp", "" + timeStamp);
            params.put("ranstr", random);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    public boolean encryptAesIfNeed(Request request, HashMap<String, String> params) {
        String method = params.get("method");
        if (method != null) {
            if ("ims.bluetooth.reportUpload".equals(method)) {
                encryptAes(params, "systems");
                return true;
            }
        }

        return false;
    }

}
