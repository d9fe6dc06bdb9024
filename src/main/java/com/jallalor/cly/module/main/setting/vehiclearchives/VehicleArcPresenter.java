/*
 * Saves the VIN, engine number and plate through the model and updates the view with each
 * submitted value when the reply is OK. Each save is bound to the presenter lifecycle, passes
 * through RxUtils.transformer1, and shows a saving progress text through HttpSubscriber.
 * setCarModel makes no request; it only formats the four parts into one label.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import android.text.TextUtils;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.SetEngResult;
import com.jallalor.cly.sdk.bean.SetPlateResult;
import com.jallalor.cly.sdk.bean.SetVinResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 车辆档案：修改车架号（S69）、发动机号（S42）、车牌号（S43）。SDK 在成功时保存到本地，这里再刷新界面。
 */
public class VehicleArcPresenter extends AbsPresenter<IVehicleArcContract.IView, IModel> implements IVehicleArcContract.IPresenter {

    public VehicleArcPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void setVin(final String vin) {
        getIModel().setVin(vin).compose(this.<SetVinResult>bindToLifecycle()).compose(RxUtils.<SetVinResult>transformer1())
                .subscribe(new HttpSubscriber<SetVinResult>(getIView(), "正在保存...") {
                    @Override
                    public void onNext(SetVinResult result) {
                        super.onNext(result);
                        if (result != null && result.isOk()) {
                            // A non-OK reply leaves the displayed VIN unchanged.
                            getIView().showVin(vin);
                        }
                    }
                });
    }

    @Override
    public void setEng(final String eng) {
        getIModel().setEng(eng).compose(this.<SetEngResult>bindToLifecycle()).compose(RxUtils.<SetEngResult>transformer1())
                .subscribe(new HttpSubscriber<SetEngResult>(getIView(), "正在保存...") {
                    @Override
                    public void onNext(SetEngResult result) {
                        super.onNext(result);
                        if (result != null && result.isOk()) {
                            // As with the VIN, only an OK reply updates the displayed engine
                            // number.
                            getIView().showEng(eng);
                        }
                    }
                });
    }

    @Override
    public void setPlate(final String plate) {
        getIModel().setPlate(plate).compose(this.<SetPlateResult>bindToLifecycle()).compose(RxUtils.<SetPlateResult>transformer1())
                .subscribe(new HttpSubscriber<SetPlateResult>(getIView(), "正在保存...") {
                    @Override
                    public void onNext(SetPlateResult result) {
                        super.onNext(result);
                        if (result != null && result.isOk()) {
                            // As with the VIN, only an OK reply updates the displayed plate.
                            getIView().showPlate(plate);
                        }
                    }
                });
    }

    @Override
    public void setCarModel(String brand, String carSeries, String engineModel, String model) {
        // 按品牌、车系、排量、车型的顺序拼成一行显示，空的部分跳过
        StringBuilder text = new StringBuilder();
        // For example, brand "A", an empty series, engine "1.6" and a null model give "A 1.6".
        for (String part : new String[]{brand, carSeries, engineModel, model}) {
            if (!TextUtils.isEmpty(part)) {
                // A space is added only between parts, so the text has no leading or trailing
                // space, and all-empty input gives an empty string.
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(part);
            }
        }
        getIView().showCarModel(text.toString());
    }
}
