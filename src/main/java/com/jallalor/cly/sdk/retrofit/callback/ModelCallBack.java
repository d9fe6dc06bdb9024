/*
 * Callback with two outcomes: onSuccess with the value, or onErrors with a code and a message.
 */
package com.jallalor.cly.sdk.retrofit.callback;

/**
 * 回调接口类
 */

public interface ModelCallBack<M> {

    void onSuccess(M t);

    void onErrors(String code, String message);

}
