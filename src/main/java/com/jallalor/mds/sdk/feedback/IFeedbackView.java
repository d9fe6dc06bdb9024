/*
 * Receives the upload's success flag and, separately, a completion signal.
 */
package com.jallalor.mds.sdk.feedback;

/**
 * 问题反馈（日志上传）的结果
 */
public interface IFeedbackView {

    void uploadResult(boolean isSuccess);

    void uploadFinish();
}
