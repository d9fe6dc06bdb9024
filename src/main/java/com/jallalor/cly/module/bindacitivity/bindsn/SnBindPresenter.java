/*
 * Presenter for the serial step, with two requests built the same way. The model call is bound to
 * the lifecycle, passed through RxUtils.transformer1 and handled by an HttpSubscriber with a
 * progress message. On an ok reply both set the activity result to OK. A first binding then moves
 * on to the car-model step, while a rebinding closes the activity.
 */
package com.jallalor.cly.module.bindacitivity.bindsn;

import android.app.Activity;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.SnBind;
import com.jallalor.cly.sdk.bean.SnReBind;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class SnBindPresenter extends AbsPresenter<ISnBindContract.IView, IModel> implements ISnBindContract.IPresenter {

    public SnBindPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void snBind(String old_sn, String sn) {
        getIModel().snBind(old_sn, sn)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<SnBind>(getIView(), "正在绑定...") {
                    @Override
                    public void onNext(SnBind response) {
                        super.onNext(response);
                        // A reply that is not ok does nothing here beyond super.onNext.
                        if (response.isOk()) {
                            SnBindPresenter.this.getIView().setActivityResult(Activity.RESULT_OK, null);
                            SnBindPresenter.this.getIView().gotoCarBrand();
                        }
                    }
                });
    }

    @Override
    public void snReBind(String old_sn, String sn) {
        getIModel().snReBind(old_sn, sn)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<SnReBind>(getIView(), "正在绑定...") {
                    @Override
                    public void onNext(SnReBind response) {
                        super.onNext(response);
                        // Unlike snBind, a successful rebind skips the car-model step and ends the
                        // activity with the OK result already set.
                        if (response.isOk()) {
                            SnBindPresenter.this.getIView().setActivityResult(Activity.RESULT_OK, null);
                            SnBindPresenter.this.getIView().finishActivity();
                        }
                    }
                });
    }
}
