/*
 * MVP contract for the serial step. The EXT_ keys name the argument-map entries that BindActivity
 * fills. The presenter binds or rebinds a serial given the old one, and the view can set the
 * result, move on to the car step, or finish.
 */
package com.jallalor.cly.module.bindacitivity.bindsn;

import android.content.Intent;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ISnBindContract {
    public interface IView extends IBaseView {
        String EXT_SN = "sn";
        String EXT_BUTTONTEXT = "buttontext";
        String EXT_TITLE = "title";

        void setActivityResult(int resultCode, Intent data);

        void gotoCarBrand();

        void finishActivity();
    }

    public interface IPresenter extends IBasePresenter {
        void snBind(String old_sn, String sn);

        void snReBind(String old_sn, String sn);

    }
}
