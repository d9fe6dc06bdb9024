/*
 * Declares the vehicle-archive contracts: the view shows the serial, VIN, engine, plate and model
 * values and opens an editor for each, while the presenter receives edited VIN, engine and plate
 * values and the four-part car model.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IVehicleArcContract {
    interface IView extends IBaseView {
        void showSn(String sn);

        void showVin(String vin);

        void showEng(String eng);

        void showPlate(String plate);

        void showCarModel(String model);

        void gotoSnEdit();

        void gotoVinEdit();

        void gotoEngEdit();

        void gotoPlateEdit();

        void gotoModelEdit();
    }

    interface IPresenter extends IBasePresenter {
        void setVin(String vin);

        void setEng(String eng);

        void setPlate(String plate);

        void setCarModel(String brand, String carSeries, String engineModel, String model);
    }
}
