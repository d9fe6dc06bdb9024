/*
 * Exception for failed HTTP responses. NET_ERROR builds a new instance with a fixed message on
 * each call.
 */
package com.jallalor.mds.sdk.okhttp.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public static HttpException NET_ERROR() {
        return new HttpException("network error! http response code is 404 or 5xx!");
    }
}
