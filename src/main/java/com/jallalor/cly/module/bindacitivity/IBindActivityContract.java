/*
 * MVP contract for BindActivity. The view can show the serial or the car-model bind screen, and
 * EXT_SN names the intent extra that holds the serial.
 */
package com.jallalor.cly.module.bindacitivity;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IBindActivityContract {
    public interface IView extends IBaseView {
        String EXT_SN = "sn";

        /**
         * 显示设备绑定界面
         */
        void showSnBind();

        /**
         * 显示车型绑定界面
         */
        void showCarmodelBind();

    }

    public interface IPresenter extends IBasePresenter {
    }
}
