/*
 * Sends a form POST through the Android Async HTTP client and passes the reply to the given
 * handler.
 */
package com.jallalor.bid.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpNetUtils {

    public void sendPost(String url, RequestParams params, AsyncHttpResponseHandler jsonHttpResponseHandler){

        // A new client is built for each call, so posts share no settings.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params,jsonHttpResponseHandler);

    }
}
