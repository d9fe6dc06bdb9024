/*
 * Supplies the car-condition view with data from two sources: a record cached in DataDb under this
 * presenter's TAG, and a network request made through the model. A network response is saved and
 * shown only when isOk() is true, so the cache holds the last good response. Refresh ends with 0
 * on completion and 1 on error.
 */
package com.jallalor.cly.module.main.carcondition;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 车况记录
 */

public class CarconditionPresenter extends AbsPresenter<ICarconditionContract.IView, IModel> implements
        ICarconditionContract.IPresenter {

    public CarconditionPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // null is the default, so an empty cache gives the view a null record, which
        // updateCondition ignores.
        CarCondition carCondition = getIModel().readValue(DataDb.getInstance(), TAG, CarCondition.class, null);
        getIView().updateCondition(carCondition);
    }

    @Override
    public void getCarCondition() {
        // bindToLifecycle ties the subscription to the presenter's lifecycle, so responses that
        // arrive later are not sent to a view that has gone.
        getIModel().getCarCondition().compose(bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new HttpSubscriber<CarCondition>(getIView(), "") {
            @Override
            public void onNext(CarCondition o) {
                super.onNext(o);
                // A response that is not OK is neither cached nor shown, so the screen keeps its
                // last good values.
                if (o.isOk()) {
                    getIModel().saveValue(DataDb.getInstance(), CarconditionPresenter.this.TAG, o);
                    getIView().updateCondition(o);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The codes 0 and 1 pass unchanged to the view's refreshFinish.
                getIView().refreshFinish(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().refreshFinish(1);
            }
        });
    }
}
