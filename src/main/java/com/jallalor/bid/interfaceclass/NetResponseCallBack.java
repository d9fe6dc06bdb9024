/*
 * Request hooks: start with a loading flag, progress as total and current, success or failure,
 * cancel, and finish.
 */
package com.jallalor.bid.interfaceclass;

/**
 * <p>
 * function:网络请求回调接口 统一httputil中使用的接口
 */

public interface NetResponseCallBack {
    void onStart(boolean isOpenLoad);
    void onCancel();
    void onSuccess(String result, int flag);
    void onFailure(boolean hasNet);
    void onProgress(int total, int current);
    void onFinish(boolean beCancelled);
}
