/*
 * Presenter for the Bluetooth diagnosis screen: it fetches diagnosis info, starts file downloads
 * and reads the scan VIN from the downloaded program. imsBluetoothGetDiagnosisInfo stores the
 * returned DiagnosisInfo and passes the vehicle name and pending files to the view. findScanVin
 * needs that stored info and only shows a toast without it, so it must follow a successful fetch.
 * All downloads go through one DownloadVehiclePresenter, created on first use. The VIN lookup
 * reads Menu.xml, decrypting it first when DebugState reports encryption, and returns the first
 * non-empty scan_vin attribute of a menu element.
 */
package com.jallalor.bid.bluetooth;

import android.text.TextUtils;
import android.util.Log;

import com.jallalor.cly.bean.GetDiagnosisInfoResp;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.presenter.DownloadVehiclePresenter;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.SystemActivationDecrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BluetoothDiagnosticPresenter extends AbsPresenter<IBluetoothDiagnosticContract.IView, IModel> implements IBluetoothDiagnosticContract.IPresenter {

    /**
     * Set only by a successful fetch. findScanVin uses its client path, serial and check code.
     */
    private GetDiagnosisInfoResp.DiagnosisInfo mDiagnosisInfo;
    /**
     * Created on the first download with that call's listener and kept afterwards, so listeners
     * passed to later calls are not handed to it.
     */
    private DownloadVehiclePresenter downloadPresenter;

    public BluetoothDiagnosticPresenter(IModel model) {
        super(model);
    }

    @Override
    public void imsBluetoothGetDiagnosisInfo(String testerNumber) {
        // The request runs on the io scheduler and its result is delivered on the main thread.
        getIModel().imsBluetoothGetDiagnosisInfo(testerNumber)
                .compose(getIView().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GetDiagnosisInfoResp>(getIView(), "正在获取数据..") {
                    @Override
                    public void onNext(GetDiagnosisInfoResp getDiagnosisInfoResp) {
                        super.onNext(getDiagnosisInfoResp);
                        // A response that is not ok leaves mDiagnosisInfo unchanged, and the view
                        // is not called.
                        if (getDiagnosisInfoResp.isOk()) {
                            mDiagnosisInfo = getDiagnosisInfoResp.getDiagnosisInfo();
                            getIView().showDownloadInfo(mDiagnosisInfo.getVehicleName(), getDiagnosisInfoResp.getNeedDownLoadInfoList());
                        }
                    }
                });
    }

    @Override
    public DownloadTask startDownLoad(GetDiagnosisInfoResp.DiagnosisDownLoadInfo downLoadInfo, ProgressListener progressListener) {
        if (downloadPresenter == null)
            downloadPresenter = new DownloadVehiclePresenter(getIView().getContext(), progressListener);
        // Converts the item to vehicle data and returns the task, so the view can pause, resume or
        // remove it.
        return downloadPresenter.startDownLoad(downLoadInfo.toVehicleData());
    }

    @Override
    public void findScanVin() {
        // Without stored DiagnosisInfo there is no program path, so only a toast is shown.
        if (mDiagnosisInfo != null) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onStart();
                    // Program folder for this client path, ending in a separator; Menu.xml is read
                    // from it.
                    String path = WorkPath.mDiagnosisProgramPath + mDiagnosisInfo.getClientPath() + File.separator;
                    // The file is read on the io scheduler. A null result, meaning no VIN was
                    // found, is still passed on to gotoDetection.
                    subscriber.onNext(findScanVin(path, "Menu.xml"));
                    subscriber.onCompleted();
                }
            })
                    .compose(getIView().bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The progress dialog opened here is closed by both onCompleted and
                            // onError.
                            getIView().showProgressDialog(null, "正在加载资源...");
                        }

                        @Override
                        public void onCompleted() {
                            getIView().dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getIView().dismissProgressDialog();
                            getIView().showToast("加载资源失败");
                        }

                        @Override
                        public void onNext(String s) {
                            getIView().gotoDetection(s, mDiagnosisInfo.getSn(), mDiagnosisInfo.getCheckCode());
                        }
                    });
        } else {
            getIView().showToast("加载数据失败,请重试");
        }
    }

    /**
     * 在Menu.xml中查找menu节点的scan_vin属性
     *
     * @param folderPath diagnostic文件默认路径
     * @param menuPath   Menu.xml 文件名
     * @return scan_vin属性值，未找到时为null
     */
    public String findScanVin(String folderPath, String menuPath) {

        XmlPullParserFactory pullParserFactory;
        String scanVin = null;
        InputStream is = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
            // When encrypted, the whole file is read into memory, the decrypt state is set up for
            // the folder, and the text is decrypted with Config.SECRETKEY. An empty file or a
            // failed decrypt leaves the stream null, so the method returns null.
            if (DebugState.getInstance().isEncrypted()) {
                String decryMenuStr = null;
                byte[] data = ImportDataFile.readFromFileByte(folderPath, menuPath);
                try {
                    if ((data != null) && (data.length > 0)) {
                        SystemActivationDecrypt.getInstance().initEncryptState(folderPath);
                        decryMenuStr = FunctionCrypto.Decrypt(data, Config.SECRETKEY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (decryMenuStr != null && (data != null)) {
                    is = new StringInputStream(decryMenuStr);
                }
            } else {
                is = new FileInputStream(folderPath + File.separator + menuPath);
            }
            if (is != null) {
                xmlPullParser.setInput(is, "UTF-8");
                int eventCode = xmlPullParser.getEventType();
                // Stops at the first menu element with a non-empty scan_vin; an empty attribute
                // lets the scan continue.
                while (eventCode != XmlPullParser.END_DOCUMENT && TextUtils.isEmpty(scanVin)) {
                    String itemName = xmlPullParser.getName();
                    switch (eventCode) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("menu".equals(itemName)) {
                                scanVin = xmlPullParser.getAttributeValue(null, "scan_vin");
                            }
                            break;
                        default:
                            break;
                    }
                    // nextTag returns only start or end tags and throws on anything else,
                    // including non-whitespace text or the document end. The catch below then
                    // keeps scanVin as found so far, or null.
                    eventCode = xmlPullParser.nextTag();
                }
            }

        } catch (Exception e) {
            // Read and parse errors are only printed; the method still returns what it found, or
            // null.
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after an error.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e("TAG", "findScanVin:" + scanVin);
        return scanVin;
    }
}
