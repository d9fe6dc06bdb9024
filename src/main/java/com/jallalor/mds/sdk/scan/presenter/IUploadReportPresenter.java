package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ScanResult;

/**
 * 上传扫描报告
 */
public interface IUploadReportPresenter {

    void uploadReport(ScanResult scanResult);

    /**
     * 上传已序列化的扫描结果（JSON）
     */
    void uploadReport(String report);
}
