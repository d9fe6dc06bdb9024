/*
 * An OkHttp interceptor that passes each request on unchanged and returns the downstream response
 * as it is.
 */
package com.jallalor.bid.http.interceptors;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpURLConfigInterceptor implements Interceptor {

	@Override
	public Response intercept(@NonNull Chain chain) throws IOException {
		return chain.proceed(chain.request());
	}

}
