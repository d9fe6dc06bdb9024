/*
 * Contract between the detection screen and its presenter. The presenter connects to the box and
 * scans, then sends the view messages, a percentage, a system count and the final result.
 */
package com.jallalor.bid.bluetooth.detection;

import android.app.Activity;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.mds.sdk.scan.bean.ScanResult;

public interface IDetectionContract {

    interface IView extends IBaseView {
        void showMessage(String message);

        void gotoUpdateReport(ScanResult scanResult);

        void showProgress(int progress);

        void showTotalSystemCount(int totalCount);
    }

    interface IPresenter extends IBasePresenter {

        void startScan(Activity activity, String vciSn, String pairingpwd, String vin);

        void stopScan();
    }
}
