/*
 * Declares the user-info screen's contract. The presenter accepts new gender, address and name
 * values. The view can display username, gender, name, address and phone, open editors for phone,
 * address and name, and show a gender picker. Phone has a display method and an editor but no
 * presenter setter.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IUserInfoContract {

    interface IPresenter extends IBasePresenter {


        void setGender(String gender);

        void setAddress(String address);

        void setName(String name);

    }

    interface IView extends IBaseView {

        void showUser(String username);

        void showGender(String gender);

        void showName(String name);

        void showAddress(String address);

        void showPhone(String phone);

        void gotoPhoneEdit();

        void gotoAddressEdit();

        void gotoNameEdit();

        void showGenderEdit();

    }

}
