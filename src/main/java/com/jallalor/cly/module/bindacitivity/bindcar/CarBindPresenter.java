/*
 * Presenter that sends a car model choice to the model layer. On a successful reply it sets the
 * activity result to OK and closes the activity.
 */
package com.jallalor.cly.module.bindacitivity.bindcar;

import android.app.Activity;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CarModelBind;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class CarBindPresenter extends AbsPresenter<ICarBindContract.IView, IModel> implements ICarBindContract.IPresenter {

    public CarBindPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void carModelBind(String brand_name, String series_name, String production_time, String displacement, String model_name) {
        // bindToLifecycle ties the request to the presenter's lifecycle, and RxUtils.transformer1
        // is applied after it. The HttpSubscriber is given the view and a progress message.
        getIModel().carModelBind(brand_name, series_name, production_time, displacement, model_name)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<CarModelBind>(getIView(), "正在绑定车型...") {
                    @Override
                    public void onNext(CarModelBind response) {
                        // super.onNext runs first for every reply. A reply that is not ok leaves
                        // the activity open and its result unset.
                        super.onNext(response);
                        if (response.isOk()) {
                            CarBindPresenter.this.getIView().setActivityResult(Activity.RESULT_OK, null);
                            CarBindPresenter.this.getIView().finishActivity();
                        }
                    }
                });
    }
}
