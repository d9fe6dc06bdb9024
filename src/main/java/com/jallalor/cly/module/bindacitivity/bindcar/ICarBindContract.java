/*
 * MVP contract for the car-model step. The presenter binds a brand, series, production time,
 * displacement and model name, and the view sets the activity result and finishes the activity.
 */
package com.jallalor.cly.module.bindacitivity.bindcar;

import android.content.Intent;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICarBindContract {
    public interface IView extends IBaseView {

        void setActivityResult(int resultCode, Intent data);

        void finishActivity();

    }

    public interface IPresenter extends IBasePresenter  {
        void carModelBind(String brand_name, String series_name, String production_time, String displacement, String model_name);

    }
}
