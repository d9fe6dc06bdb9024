/*
 * Platform API client. Each call puts a "method" name and its parameters into a map and sends a
 * GET or POST to Config.PLATFORM_URL through OkHttpRequest, which passes the typed result to the
 * callback. The constructor builds one OkHttpClient with 90-second timeouts and three
 * interceptors. Download tasks reach this same client through getOkHttpClient. The station value
 * starts as the device serial code and can be replaced with setStation.
 */
package com.jallalor.mds.sdk.vin.network;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteUpdate;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;
import com.jallalor.mds.sdk.vin.network.interceptor.AesInterceptor;
import com.jallalor.mds.sdk.vin.network.interceptor.CommonParamInterceptor;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class VinService implements IVinService{

    /**
     * The constructor uses the literal 90L, so changing this constant alone does not change the
     * timeouts.
     */
    public static final long DEFAULT_TIMEOUT_SECONDS = 90L;
    private static VinService instance;
    private OkHttpClient mOkHttpClient;
    private OkHttpRequest mOkHttpRequest;
    private String mStation;

    /**
     * Creates the instance on first use; the lock is taken only while the instance is still null.
     */
    public static VinService getInstance(){
        if(instance == null){
            synchronized (VinService.class){
                if(instance==null){
                    instance = new VinService();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Replaces only the client returned by getOkHttpClient, which download tasks use. The API
     * calls keep using the OkHttpRequest built around the client that existed at construction.
     */
    public void setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public String getStation() {
        return mStation;
    }

    public void setStation(String station) {
        mStation = station;
    }

    /**
     * The constructor is public, so instances can also be created without getInstance, and each
     * one builds its own client.
     */
    public VinService(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(90L, TimeUnit.SECONDS);
        builder.writeTimeout(90L, TimeUnit.SECONDS);
        builder.connectTimeout(90L, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they are added, so each request passes
        // through the token, AES and common parameter interceptors in that order.
        builder.addInterceptor(new TokenInterceptor());
        builder.addInterceptor(new AesInterceptor());
        builder.addInterceptor(new CommonParamInterceptor());
        mOkHttpClient = builder.build();
        mOkHttpRequest = new OkHttpRequest(mOkHttpClient);

        mStation = DeviceUtils.getDeviceSnCode();
    }

    @Override
    public void routeUpdate(String target, String version, BaseOkHttpCallback<RspRouteUpdate> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("method", METHOD_ROUTE_UPDATE);
        paramsMap.put("target", target);
        paramsMap.put("version", version);
        mOkHttpRequest.get(Config.PLATFORM_URL, paramsMap, listener);
    }

    @Override
    public void routeQuery(BaseOkHttpCallback<RspRouteQuery> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("method", METHOD_ROUTE_QUERY);
        mOkHttpRequest.get(Config.PLATFORM_URL, paramsMap, listener);
    }

    @Override
    public void diagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("method", METHOD_DIAGNOSE_UPLOAD);
        paramsMap.put("info", info);
        mOkHttpRequest.post(Config.PLATFORM_URL, paramsMap, listener);
    }

    @Override
    public void vinToolDiagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("method", METHOD_VIN_TOOL_DIAGNOSE_UPLOAD);
        paramsMap.put("info", info);
        mOkHttpRequest.post(Config.PLATFORM_URL, paramsMap, listener);
    }

    @Override
    public void statUpload(String data, BaseOkHttpCallback<RspStatUpload> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("method", METHOD_STAT_UPLOAD);
        // The data argument is sent under the key "stat", not "data".
        paramsMap.put("stat", data);
        mOkHttpRequest.post(Config.PLATFORM_URL, paramsMap, listener);
    }

    @Override
    public void payCreate(String reportSn, String channel, BaseOkHttpCallback<RspPayCreate> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("method", METHOD_PAY_CREATE);
        paramsMap.put("reportSn", reportSn);
        paramsMap.put("channel", channel);
        mOkHttpRequest.get(Config.PLATFORM_URL, paramsMap, listener);
    }

    @Override
    public void payCreate(String reportSn, BaseOkHttpCallback<RspPayCreate> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("method", METHOD_PAY_CREATE);
        paramsMap.put("reportSn", reportSn);
        mOkHttpRequest.get(Config.PLATFORM_URL, paramsMap, listener);
    }

    @Override
    public void payQuery(String orderNo, BaseOkHttpCallback<RspPayQuery> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("method", METHOD_PAY_QUERY);
        paramsMap.put("orderNo", orderNo);
        mOkHttpRequest.get(Config.PLATFORM_URL, paramsMap, listener);
    }

    @Override
    public void getVehicleModel(String brandName, BaseOkHttpCallback<RspGetVehicleModel> listener) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("method",METHOD_GET_VEHICLE_MODEL);
        paramsMap.put("brandName",brandName);
        mOkHttpRequest.get(Config.PLATFORM_URL,paramsMap,listener);
    }
}
