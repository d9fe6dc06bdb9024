/*
 * Sends name, gender and address changes through the model, each through the same pipeline. The
 * request is bound to the lifecycle, passed through RxUtils.transformer1 and subscribed with an
 * HttpSubscriber tied to the view, with the text 正在提交... shown. On an ok result the value is
 * written to the ClySDK singleton first and then handed to the view. A result that is not ok
 * changes neither.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.SetAddressResult;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.cly.sdk.bean.SetNameResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 车主信息Presenter
 */

public class UserInfoPresenter extends AbsPresenter<IUserInfoContract.IView, IModel> implements IUserInfoContract.IPresenter {

    public UserInfoPresenter(IModel iModel) {
        // The model is kept by AbsPresenter and read back through getIModel.
        super(iModel);
    }


    @Override
    public void setName(final String name) {
        getIModel().setName(name).compose(bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new HttpSubscriber<SetNameResult>(getIView(), "正在提交...") {
            @Override
            public void onNext(SetNameResult nameResult) {
                super.onNext(nameResult);
                // Updating the SDK first keeps it in step with what onViewCreated reads when the
                // screen is next opened.
                if (nameResult.isOk()) {
                    ClySDK.getInstance().setName(name);
                    getIView().showName(name);
                }
            }
        });
    }

    @Override
    public void setGender(final String gender) {
        getIModel().setGender(gender).compose(bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new HttpSubscriber<SetGenderResult>(getIView(), "正在提交...") {
            @Override
            public void onNext(SetGenderResult settingResult) {
                super.onNext(settingResult);
                if (settingResult.isOk()) {
                    // The SDK stores the gender code, while showGender stores its label.
                    ClySDK.getInstance().setGender(gender);
                    getIView().showGender(gender);
                }
            }
        });
    }

    @Override
    public void setAddress(final String address) {
        getIModel().setAddress(address).compose(bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new HttpSubscriber<SetAddressResult>(getIView(), "正在提交...") {
            @Override
            public void onNext(SetAddressResult addressResult) {
                super.onNext(addressResult);
                if (addressResult.isOk()) {
                    // Same success path as setName: the SDK gets the new address before the view
                    // shows and stores it.
                    ClySDK.getInstance().setAddress(address);
                    getIView().showAddress(address);
                }
            }
        });
    }
}
