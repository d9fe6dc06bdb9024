/*
 * Upload outcome: success passes the RspDiagnoseUpload reply, and failure passes only a message
 * string.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;

/**
 * 扫描结果上传的回调
 */
public interface ISaveOrCommitScanResultPresenter {

    void commitSuccess(RspDiagnoseUpload rspDiagnoseUpload);

    void commitFailure(String msg);
}
