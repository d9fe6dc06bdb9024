/*
 * Sends every request with fresh signing data, renewing an expired token and resending once.
 * intercept is synchronized, so one instance handles one request at a time; it calls reOperation,
 * which sets a new timestamp, random string, token and sign and sends the request. If the body
 * reports result 1111, reSignIn sends a service-101 request carrying the current token and device
 * data, saves the returned token and expiry, and reOperation signs again and resends. Results 2222
 * or 8002 post a tokenError event. When reOperation returns null, intercept replies with a locally
 * built token-error JSON response.
 */
package com.jallalor.bid.http.interceptors;

import android.text.TextUtils;
import android.util.Log;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.bluetooth.intercepotor.OkHttpBuilderHelper;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.utils.FileUtil;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.InterceptorUtils;
import com.jallalor.mds.sdk.vin.RandomUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 功能：token拦截器 完成：token过期，代码自动重新获取token并重发请求;
 */
public class TokenInterceptor implements Interceptor {

    private static final String POST = "POST";

    public static final String ACCESSTOKEN = "ACCESSTOKEN";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_RANSTR = "ranstr";
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_METHOD = "method";
    public static final String SERVICE = "SERVICE";

    private InterceptorSign mInterceptorSign;

    public TokenInterceptor() {
        mInterceptorSign = new InterceptorSign();
    }

    /**
     * 以下的SERVICE参数的请求不用去新增 token
     */
    private boolean isNeedToken(String service) {
        // Called with both the SERVICE value and the method value; a null argument passes the
        // check. Unlike the list in SignInterceptor, this one also excludes the image-upload
        // method.
        return !"96".equals(service) &&
                !"97".equals(service) &&
                !"98".equals(service) &&
                !"parameter_ciphertext".equals(service) &&
                !"8888".equals(service) &&
                !"7777".equals(service) &&
                !"67".equals(service) &&
                !"64".equals(service) &&
                !"70".equals(service) &&
                !"61".equals(service) &&
                !"62".equals(service) &&
                !"101".equals(service) &&
                !"ims.bid.base.uploadImage".equals(service);
    }

    /**
     * token剩余有效期不足2小时时需要主动更新新的token
     */
    private boolean isPreUpdateToken() {
        long tokenDuration = SharedFileUtils.getTokenDuration();
        // The stored duration is compared with the current time as an absolute expiry in
        // milliseconds, and 7200000 ms is two hours. An expiry one hour away gives 3600000 <=
        // 7200000, so the method returns true; an expiry already in the past also returns true.
        if (tokenDuration - System.currentTimeMillis() <= 7200000L) {
            return true;
        }
        return false;
    }

    /**
     * 重签名
     */
    private boolean reSignIn(Chain chain) throws IOException {
        // tokenInvalid ends up holding the new token. It stays empty unless the reply is
        // HTTP-successful and its parsed body reports isOk, and that decides what the method
        // returns.
        String tokenInvalid = "";
        String accesstoken_valid_time = "";
        HttpUrl httpUrl = HttpUrl.parse("https://api.platform.example/");
        Request request = chain.request();
        // The headers of the request being retried are copied onto the renewal request.
        Headers headers = request.headers();
        HashMap<String, String> params = new HashMap<>(8);
        params.put(SERVICE, "101");
        params.put("TOKEN", SharedFileUtils.getToken());
        params.put("DEVICEID", DeviceUtils.getIMEI(JBT.getApplicationContext()));
        params.put("LONGITUDE", SharedFileUtils.getLongitude());
        params.put("LATITUDE", SharedFileUtils.getLatitude());

        String timestamp = System.currentTimeMillis() + "";
        String ranstr = RandomUtils.randomString(6);

        params.put(PARAM_TIMESTAMP, timestamp);
        params.put(PARAM_RANSTR, ranstr);
        // The renewal request uses the same signing scheme as ordinary requests, over SERVICE,
        // TOKEN, the device id and the location fields.
        String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, params);
        params.put(PARAM_SIGN, sign);

        Request getSignRequest =
                InterceptorUtils.buildRequestPost(httpUrl, headers, params);
        // Sent through the rest of the same chain, so later interceptors also handle the renewal
        // request.
        Response response = chain.proceed(getSignRequest);
        if (response.isSuccessful()) {
            TokenUpdateResponse updateResponse =
                    GsonUtils.fromJson(response.body().string(), TokenUpdateResponse.class);
            if (updateResponse != null && updateResponse.isOk()) {
                tokenInvalid = updateResponse.getAccesstoken();
                accesstoken_valid_time = updateResponse.getAccesstoken_valid_time();
            }
        }
        // On failure, a tokenError event with code 1111 is posted and nothing is saved, so the
        // stored token stays as it was.
        if (TextUtils.isEmpty(tokenInvalid)) {
            Log.d("TAG", "Token拦截器生成token失败");
            EventBus.getDefault().post(EvenTag.build("tokenError", "1111"));
            return false;
        }
        // 保存token
        SharedFileUtils.setToken(tokenInvalid);
        // Both values are saved before returning true, because reOperation reads the token back
        // from storage for the resend.
        SharedFileUtils.setTokenDuration(accesstoken_valid_time);

        return true;
    }

    /**
     * 重操作
     */
    private Response reOperation(Chain chain) throws IOException {
        // Unlike SignInterceptor, every call here makes a new timestamp and ranstr, replacing any
        // that the request already carries.
        Request request = chain.request();
        HashMap<String, String> params = OkHttpBuilderHelper.getParams(chain.request());
        String service = params.get(SERVICE);
        String method = params.get(PARAM_METHOD);
        String timestamp = System.currentTimeMillis() + "";
        String ranstr = RandomUtils.randomString(6);
        String token = SharedFileUtils.getToken();

        params.put(PARAM_TIMESTAMP, timestamp);
        params.put(PARAM_RANSTR, ranstr);


        if (isNeedToken(service) && isNeedToken(method)) { //不是特殊service
            if (!TextUtils.isEmpty(token)) {//token不能为空
                params.put(ACCESSTOKEN, token);
            }
        }

        // Any sign already present is removed first; otherwise hmacMd5Params would include the old
        // sign in the new signed string.
        params.remove(PARAM_SIGN);
        String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, params);
        params.put(PARAM_SIGN, sign);

        Response response = chain.proceed(OkHttpBuilderHelper.putParameters(request, params, false));
        if (response.isSuccessful()) {
            // string() consumes the body, so any branch that hands this response back must attach
            // a new body built from responseString.
            String responseString = response.body().string();
            BaseBean base = GsonUtils.fromJson(responseString, BaseBean.class);

            if(base != null) {
                // 1111 marks an invalid token: renew it, then resend with a fresh timestamp,
                // ranstr, token and sign, and return that second response without checking it. If
                // renewal fails, control falls through to the end and null is returned.
                if("1111".equals(base.getRESULT())){//Token失效
                    // 重签名
                    if (reSignIn(chain)) {
                        timestamp = System.currentTimeMillis() + "";
                        ranstr = RandomUtils.randomString(6);
                        token = SharedFileUtils.getToken();

                        params.put(PARAM_TIMESTAMP, timestamp);
                        params.put(PARAM_RANSTR, ranstr);
                        // Unlike the first send, the token is added here whatever SERVICE or
                        // method the request has.
                        if (!TextUtils.isEmpty(token)) {//token不能为空
                            params.put(ACCESSTOKEN, token);
                        }
                        params.remove(PARAM_SIGN);
                        sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, params);
                        params.put(PARAM_SIGN, sign);

                        return chain.proceed(OkHttpBuilderHelper.putParameters(request, params, false));
                    }
                }else if("2222".equals(base.getRESULT()) || "8002".equals(base.getRESULT())){
                    // No resend happens for 2222 or 8002; after the event is posted, control
                    // reaches the end and null is returned, which leads to the local error
                    // response.
                    EventBus.getDefault().post(EvenTag.build("tokenError", "2222"));
                }else{//其他情况
                    // The original body is already consumed, so a copy of the response gets a new
                    // body with the same content type and the saved text.
                    MediaType mediaType = response.body().contentType();
                    ResponseBody responseBody = ResponseBody.create(mediaType, responseString);
                    return response.newBuilder().body(responseBody).build();
                }
            }
        }
        // A successful response reaches this point only when its body parsed to null, or on 1111
        // without a resend, or on 2222/8002, and then null is returned. A response that is not
        // successful is returned as it is, with its body unread.
        return response.isSuccessful() ? null : response;
    }

    /**
     * 重操作没有结果时, 返回本地的token错误响应
     */
    @Override
    synchronized public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Response response = reOperation(chain);
            if (response != null) {
                return response;
            }else{
                // The replacement body is read from the raw resource token_error_bean and sent as
                // an HTTP 200 JSON response tied to the original request, so callers parse it like
                // a normal reply.
                String token_error_bean = FileUtil.getRawFile(JBT.getApplicationContext(), R.raw.token_error_bean);
                return new Response.Builder()
                        .code(200)
                        .addHeader("Content-Type", "application/json")
                        .body(ResponseBody.create(MediaType.parse("application/json"), token_error_bean))
                        .message("OK")
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // IOExceptions are rethrown unchanged; any other exception is wrapped in one, so the
            // method stays within its IOException signature.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }
}
