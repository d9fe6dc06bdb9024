/*
 * Loads mileage data for the all-mileage screen, passes it to the view and keeps the last ok
 * result in local storage. getCache reads that stored result, keyed by the presenter's TAG, and
 * hands it to drawChart even when it is null. getAllMileage fetches from the model, stamps the
 * requested date on the response, draws and saves it when it is ok, and reports how the refresh
 * ended.
 */
package com.jallalor.cly.module.main.carcondition.allmileage;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class AllMileagePresenter extends AbsPresenter<IAllMileageContract.IView, IModel> implements IAllMileageContract.IPresenter {

    public AllMileagePresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        AllMiles oldCache = getIModel().readValue(DataDb.getInstance(), TAG, AllMiles.class, null);
        getIView().drawChart(oldCache);
    }

    @Override
    public void getAllMileage(final String date, final String date_type) {
        getIModel().getAllMiles(date, date_type)
                .compose(this.<AllMiles>bindToLifecycle())
                .compose(RxUtils.<AllMiles>transformer1())
                .subscribe(new HttpSubscriber<AllMiles>(getIView(), "") {
                    @Override
                    public void onNext(AllMiles allMiles) {
                        super.onNext(allMiles);
                        // Every response ends the refresh with 0, whether or not it is ok; only
                        // errors report 1.
                        getIView().refreshFinish(0);
                        // Attaching the requested date lets drawChart, and later the cached copy,
                        // restore the date text and know which date the data belongs to.
                        allMiles.setDate(date);
                        if (allMiles.isOk()) {
                            getIView().drawChart(allMiles);
                            getIModel().saveValue(DataDb.getInstance(), TAG, allMiles);
                            if (allMiles.getDATA() == null || allMiles.getDATA().size() <= 0) {
                                // An ok but empty result is still drawn and cached, which clears
                                // the chart, and the user is told there is nothing to show.
                                getIView().showToast(getContext().getResources().getString(R.string.nothing));
                            }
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
