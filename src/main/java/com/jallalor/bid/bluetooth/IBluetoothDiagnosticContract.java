/*
 * Pairs the view and presenter interfaces for the Bluetooth diagnosis screen. The presenter
 * fetches diagnosis info and reports pending files through showDownloadInfo; after the downloads,
 * findScanVin reads the VIN and leads to gotoDetection.
 */
package com.jallalor.bid.bluetooth;

import com.jallalor.cly.bean.GetDiagnosisInfoResp;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;

import java.util.List;

public class IBluetoothDiagnosticContract {

    public interface IView extends IBaseView {
        void gotoDetection(String scanVin, String sn, String checkCode);

        void showDownloadInfo(String vehicleName, List<GetDiagnosisInfoResp.DiagnosisDownLoadInfo> needDownLoadInfo);
    }

    public interface IPresenter extends IBasePresenter {
        void imsBluetoothGetDiagnosisInfo(String testerNumber);

        DownloadTask startDownLoad(GetDiagnosisInfoResp.DiagnosisDownLoadInfo diagnosisDownLoadInfo, ProgressListener progressListener);

        void findScanVin();
    }
}
