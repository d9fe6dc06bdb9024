/*
 * Declares how scan reports are kept for upload: set a project folder, save a report as an object
 * or as text, load one back, and find an upload path by tag.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ScanResult;

public interface ICacheUploadData {

    void setProjectFolderName(String folderName);

    void saveReport(ScanResult reportData);

    void saveReport(String reportData);

    String loadReport(String filePath);

    String getUploadFilePath(String tag);
}
