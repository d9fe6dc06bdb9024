/*
 * Connects the 100 km fuel screen to the model. getCache reads the last saved result from DataDb
 * under TAG. getOil100km fetches a result, tags it with the requested date and type, then shows it
 * and saves it as the new cache when it reports success. The request is bound to the presenter's
 * lifecycle and passes through RxUtils.transformer1.
 */
package com.jallalor.cly.module.main.carcondition.hundredoil;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class HundredOilPresenter extends AbsPresenter<IHundredOilContract.IView, IModel> implements IHundredOilContract.IPresenter {

    public HundredOilPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        OIL100KM cache = getIModel().readValue(DataDb.getInstance(), TAG, OIL100KM.class, null);
        getIView().showData(cache);
    }

    @Override
    public void getOil100km(final String date, final String type) {
        getIModel().getOIL100KM(date, type)
                .compose(this.<OIL100KM>bindToLifecycle())
                .compose(RxUtils.<OIL100KM>transformer1())
                .subscribe(new HttpSubscriber<OIL100KM>(getIView(), "") {
                    @Override
                    public void onNext(OIL100KM oil100km) {
                        super.onNext(oil100km);
                        // Called with 0 for every response, successful or not; onError reports 1
                        // instead.
                        getIView().refreshFinish(0);
                        // 结果里不带所查日期和类型，补上后再显示和缓存
                        oil100km.setDate(date);
                        oil100km.setTYPE(type);
                        // Only successful results reach the screen and the cache, so a failed
                        // response does not overwrite the stored data.
                        if (oil100km.isOk()) {
                            getIView().showData(oil100km);
                            getIModel().saveValue(DataDb.getInstance(), TAG, oil100km);
                        }
                        // An empty successful result still replaces the list and the cache, and
                        // then the "nothing" message is shown.
                        if (oil100km.isOk() && (oil100km.getDATA() == null || oil100km.getDATA().isEmpty())) {
                            getIView().showToast(getContext().getResources().getString(R.string.nothing));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getIView().refreshFinish(1);
                    }
                });
    }
}
