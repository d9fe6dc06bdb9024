/*
 * Requests a service token as soon as an instance is built. The constructor first builds the query
 * parameters and then sends a GET with them, so prepareRequestParam must run before applyToken,
 * which reads mRequestParams. The server's reply carries a JSON string in its data field, which is
 * parsed into a TokenInfoBean and passed to applyTokenSuccess. Every failure path calls
 * appleTokenFailure instead: a vetoed request, a transport failure, an error response or an empty
 * data field. Subclasses supply both callbacks.
 */
package com.jallalor.mds.sdk.token;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.utils.RandomCodeUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

abstract class ApplyToken {

    private Context mContext;
    private HashMap<String, Object> mRequestParams;
    private final Gson mGson;

    ApplyToken(Context context) {
        mContext = context;
        mGson = new Gson();
        //准备数据
        prepareRequestParam();
        //请求token
        applyToken();
    }

    /**
     * 请求token
     */
    private void applyToken() {
        // mRequestParams is only ever assigned in prepareRequestParam, so this check is what
        // requires that method to have run first.
        if (null == mRequestParams) {
            appleTokenFailure();
            return;
        }
        OkHttpRequest.getInstance().get("http://token-api.example:28080/api/v1/service", mRequestParams, new SimpleOkHttpCallback<ServiceResponseBean>(mContext) {
            @Override
            public boolean onRequestBefore(Request request) {
                // When the base callback vetoes the request, failure is reported here before the
                // veto is passed on.
                if (!super.onRequestBefore(request)) {
                    appleTokenFailure();
                    return false;
                }
                return true;
            }

            @Override
            public void onSuccess(Response response, ServiceResponseBean responseBean) {
                // An empty data string counts as failure, so handleResult only ever receives
                // non-empty JSON.
                if (TextUtils.isEmpty(responseBean.getData())) {
                    appleTokenFailure();
                    return;
                }
                handleResult(responseBean);
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                appleTokenFailure();
            }

            @Override
            public void onError(Response response, int errcode, Exception e) {
                appleTokenFailure();
            }
        });
    }

    private void handleResult(ServiceResponseBean responseBean) {
        String data = responseBean.getData();
        // The data field is a JSON document nested as a string inside the response, so it is
        // parsed a second time here.
        TokenInfoBean tokenInfoBean = mGson.fromJson(data, TokenInfoBean.class);
        //token申请成功
        applyTokenSuccess(tokenInfoBean);
    }

    /**
     * 准备第一次请求的数据
     */
    private void prepareRequestParam() {
        RequestTokenParamBean requestTokenParamBean = new RequestTokenParamBean();
        requestTokenParamBean.setAccessName("MDS_SCAN");
        requestTokenParamBean.setPlatformCode("YOUR_PLATFORM_CODE");
        requestTokenParamBean.setServiceId("YOUR_SERVICE_ID");
        requestTokenParamBean.setRandomStr(RandomCodeUtil.getRandomCode());
        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("sn", DeviceUtils.getDeviceSnCode());
        // The metadata map is serialized on its own, so the outer JSON carries it as an escaped
        // string field rather than a nested object.
        requestTokenParamBean.setMetadata(mGson.toJson(metadata));

        String parameterJson = mGson.toJson(requestTokenParamBean);

        mRequestParams = new HashMap<String, Object>();
        // The service id is sent both as a top-level query key and inside the encoded parameter
        // JSON.
        mRequestParams.put("serviceId", "YOUR_SERVICE_ID");
        try {
            // If encoding throws, the exception is only printed and the "parameter" key is never
            // added, so the request goes out with serviceId alone.
            mRequestParams.put("parameter", URLEncoder.encode(parameterJson, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请token成功
     */
    abstract void applyTokenSuccess(TokenInfoBean tokenInfoBean);

    /**
     * 申请token失败
     */
    abstract void appleTokenFailure();

}
