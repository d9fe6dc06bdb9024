/*
 * Callback contract for feedback uploads: a service-number step, then a success-or-failure result.
 */
package com.jallalor.mds.sdk.feedback;

/**
 * 问题反馈接口
 */
public interface IFeedbackResult {

    /**
     * @param severNo 服务id
     */
    void resultCallFunction(String severNo);

    void resultCallFunctionInfo(RESULT result, String msg);

    enum RESULT {
        SUCCESS,
        FAIL;
    }

}
