package com.jallalor.mds.sdk.vin.network.interceptor;

public class AesInterceptor {
}
