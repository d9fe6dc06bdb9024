/*
 * Fetches average-speed data for a date from the model and sends it to the view. Each ok result is
 * stored in DataDb under TAG, so getCache can redraw the last stored result when the screen opens.
 * The request is composed with the presenter's lifecycle binding and a shared transformer before
 * HttpSubscriber receives it.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class AvgSpeedPresenter extends AbsPresenter<IAvgSpeedContract.IView, IModel> implements IAvgSpeedContract.IPresenter {
    public AvgSpeedPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // Passes null as the default when nothing is cached; drawChart skips null.
        Speeds speeds = getIModel().readValue(DataDb.getInstance(), TAG, Speeds.class, null);
        getIView().drawChart(speeds);
    }

    @Override
    public void getSpeeds(final String date) {
        getIModel().getSpeeds(date).compose(this.<Speeds>bindToLifecycle()).compose(RxUtils.<Speeds>transformer1()).subscribe(new HttpSubscriber<Speeds>(getIView(), "") {
            @Override
            public void onNext(Speeds speeds) {
                super.onNext(speeds);
                // The view gets 0 for any delivered response, even one that is not ok, and 1 only
                // from onError.
                getIView().refreshFinish(0);
                // Stamps the requested date into the response, so drawChart shows it in the label
                // and the cached copy keeps it.
                speeds.setDate(date);
                // Only an ok response is drawn, cached and checked for empty data; other failures
                // are left to HttpSubscriber.
                if (speeds.isOk()) {
                    getIView().drawChart(speeds);
                    // Each ok response overwrites the single cached value, so the cache always
                    // holds the latest successful day.
                    getIModel().saveValue(DataDb.getInstance(),TAG,speeds);
                    // A missing or empty list is still drawn and cached; the user only gets a
                    // toast saying there is nothing.
                    if(speeds.getSPEEDDATA() == null || speeds.getSPEEDDATA().size() <= 0){
                        getIView().showToast(getContext().getResources().getString(R.string.nothing));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // HttpSubscriber handles the error first, then the pull indicator is closed with
                // state 1.
                getIView().refreshFinish(1);
            }
        });
    }
}
