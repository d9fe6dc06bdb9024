/*
 * View contract: untyped Object results, errors as a message plus a code, and loading shown or
 * hidden.
 */
package com.jallalor.bid.interfaceclass;

public interface IMvpView {

    /**
     * 展示数据成功
     */
    void onSuccess( Object data);

    /**
     * 错误处理
     */
    void onError(String msg, int errorCode);

    /**
     * 显示加载进度
     */
    void showLoading();

    void hideLoading();
}
