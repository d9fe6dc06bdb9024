/*
 * Builds one shared OkHttpClient, one Retrofit instance on top of it and one HttpStore proxy from
 * that Retrofit, each in its own nested holder class, so each is created on first use by JVM class
 * initialization, which runs once and is thread-safe. The three getters only read holder fields;
 * calling getHttpStore first loads HttpStoreHolder, which loads RetrofitHolder, which loads
 * OkHttpHolder. Interceptors are read from the JBT configuration when OkHttpHolder loads, so they
 * must be registered before any getter is first called.
 */
package com.jallalor.cly.sdk.retrofit;

import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class JbtHttpCreator {

    private static final String BASE_URL = "http://192.168.88.121:9001/"; // 内网地址

    public static OkHttpClient getOkHttpClient() {
        return JbtHttpCreator.OkHttpHolder.OK_HTTP_CLIENT;
    }

    public static HttpStore getHttpStore() {
        return HttpStoreHolder.REST_SERVICE;
    }

    public static Retrofit getRetrofit() {
        return RetrofitHolder.RETROFIT_CLIENT;
    }

    // retrofit holder
    private static final class RetrofitHolder {
        /**
         * Responses are parsed by Gson and calls can return RxJava 2 types; relative endpoint
         * paths resolve against BASE_URL, which ends in a slash as Retrofit requires.
         */
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(JbtHttpCreator.OkHttpHolder.OK_HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    // OkHttpClient holder
    private static final class OkHttpHolder {
        /**
         * Seconds, applied to the connect, read and write timeouts alike.
         */
        private static final int TIME_OUT = 12;
        private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();
        private static final ArrayList<Interceptor> INTERCEPTORS = JBT.getConfiguration(ConfigKeys.INTERCEPTOR);

        /**
         * Field order matters here: BUILDER and INTERCEPTORS are declared above this field, so
         * they are already set when addInterceptor runs during static initialization.
         */
        private static final OkHttpClient OK_HTTP_CLIENT = addInterceptor()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();

        private static OkHttpClient.Builder addInterceptor() {
            // A null or empty list leaves the builder with no added interceptors; otherwise they
            // are added in list order, which is the order OkHttp runs them in.
            if (null != INTERCEPTORS && !INTERCEPTORS.isEmpty()) {
                for (Interceptor interceptor : INTERCEPTORS) {
                    BUILDER.addInterceptor(interceptor);
                }
            }
            return BUILDER;
        }
    }

    // HttpService holder
    private static final class HttpStoreHolder {
        private static final HttpStore REST_SERVICE = RetrofitHolder.RETROFIT_CLIENT.create(HttpStore.class);
    }


}
