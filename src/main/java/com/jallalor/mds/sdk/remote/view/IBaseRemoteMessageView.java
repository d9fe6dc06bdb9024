package com.jallalor.mds.sdk.remote.view;

/**
 * 远程协助消息请求的结果
 */
public interface IBaseRemoteMessageView<T> {

    void onSuccess(T result);

    void onFailed();

    void onComplete(T result);
}
