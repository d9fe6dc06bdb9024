/*
 * Loads remaining-fuel data for a date range through the model and pushes it to the view. A
 * successful result is also saved under TAG for getCache to read back on the next start. The
 * request is bound to the presenter's lifecycle and transformed by RxUtils before HttpSubscriber
 * receives it. The view is always told the refresh finished, with 0 on data and 1 on error.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * @ClassName: RemainOilPresenter
 * @Description: 剩余油量
 */

public class RemainOilPresenter extends AbsPresenter<IRemainOilContract.IView, IModel>
        implements IRemainOilContract.IPresenter {
    public RemainOilPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getRemainOil(String startDate, String endDate) {
        getIModel()
                .getRemainFuel( startDate, endDate)
                .compose(this.bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RemainFuel>(getIView(), "") {
                    @Override
                    public void onNext(RemainFuel bean) {
                        super.onNext(bean);
                        // Refresh is ended before the isOk check, so the spinner also stops for a
                        // result that is not ok.
                        RemainOilPresenter.this.getIView().refreshFinish(0);
                        // The requested range is stamped onto the bean, so the drawn labels and
                        // the cached copy both carry the dates that were asked for.
                        bean.setStartTime(startDate);
                        bean.setEndTime(endDate);
                        if (bean.isOk()) {
                            RemainOilPresenter.this.getIView().drawChart(bean);
                            // Only ok results are cached, so a failed response never replaces the
                            // last good chart.
                            RemainOilPresenter.this.getIModel().saveValue(DataDb.getInstance(), RemainOilPresenter.this.TAG, bean);
                        }
                        // An ok but empty result is still drawn and cached, and the user is also
                        // shown the "nothing" toast.
                        if (bean.isOk() && (bean.getOILDATA() == null || bean.getOILDATA().size() <= 0)) {
                            RemainOilPresenter.this.getIView().showToast(RemainOilPresenter.this.getContext().getResources().getString(R.string.nothing));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        RemainOilPresenter.this.getIView().refreshFinish(1);
                    }
                });
    }

    @Override
    public void getCache() {
        // Uses the same TAG key as saveValue. The null default means no cache gives
        // drawChart(null), which the view ignores.
        RemainFuel bean = getIModel().readValue(DataDb.getInstance(), TAG, RemainFuel.class, null);
        getIView().drawChart(bean);
    }
}
