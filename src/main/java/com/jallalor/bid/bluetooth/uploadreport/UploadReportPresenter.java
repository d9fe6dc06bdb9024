/*
 * Uploads a scan report after first getting a single location fix. The fix becomes a Position
 * holding address parts and a converted GPS string. That Position goes with the user id, the
 * duration and the JSON report to the model's reportUpload. The request runs on the io scheduler,
 * its result is handled on the main thread, and the subscription is tied to the presenter's
 * lifecycle. A successful response sends the view to the report screen with the server's report
 * number; an unsuccessful response or an error shows the retry dialog.
 */
package com.jallalor.bid.bluetooth.uploadreport;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.Position;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadReportPresenter extends AbsPresenter<IUploadReportContract.IView, IModel> implements IUploadReportContract.IPresenter {

    public UploadReportPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void reportUpload(final String uid, final String duration, final String reportResult) {
        BDLocationUtils.requestOnceLocation(getIView().getContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Position position = new Position();
                position.setCity(bdLocation.getCity());
                position.setDistrict(bdLocation.getDistrict());
                position.setProvince(bdLocation.getProvince());
                position.setStreet(bdLocation.getStreet());
                // bd09towgs84 is given longitude, then latitude. loc[0] and loc[1] are joined with
                // a comma. If the result is null or has fewer than two values, gps is left unset.
                double[] loc = CoordinateTransformUtils.bd09towgs84(bdLocation.getLongitude(), bdLocation.getLatitude());
                if (loc != null && loc.length >= 2) {
                    position.setGps(String.format("%s,%s", loc[0], loc[1]));
                }
                // The upload starts only inside the location callback, so nothing is sent until a
                // fix arrives.
                getIModel().reportUpload(uid, duration, reportResult, position)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).compose(UploadReportPresenter.this.bindToLifecycle())
                        .subscribe(new HttpSubscriber<BluetoothReportUploadResp>(getIView(), null) {
                            @Override
                            public void onNext(BluetoothReportUploadResp uploadResp) {
                                super.onNext(uploadResp);
                                if (uploadResp.isSuccess()) {
                                    getIView().gotoSelfDiagnosisReport(uploadResp.getDiagnosisReport().getDiagnosisReportNum());
                                } else {
                                    getIView().showRetryDialog();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getIView().showRetryDialog();
                            }
                        });
            }
        });
    }

}
