/*
 * Fetches battery voltage data for a start and end date from the model and hands it to the view.
 * Each ok result is stored in DataDb under TAG so getCache can draw it the next time the screen
 * opens. The request goes through the presenter's lifecycle binding and a shared transformer
 * before HttpSubscriber receives it.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.sdk.bean.Voltage;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

public class BatteryPresenter extends AbsPresenter<IBatteryContract.IView, IModel> implements IBatteryContract.IPresenter {
    public BatteryPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // Null is the default when nothing is cached, and drawChart ignores it.
        Battery battery = getIModel().readValue(DataDb.getInstance(), TAG, Battery.class, null);
        getIView().drawChart(battery);
    }

    @Override
    public void getBattery(final String startDate, final String endDate) {
        getIModel().getBattery(startDate, endDate).compose(this.<Battery>bindToLifecycle()).compose(RxUtils.<Battery>transformer1()).subscribe(new HttpSubscriber<Battery>(getIView(), "") {
            @Override
            public void onNext(Battery battery) {
                super.onNext(battery);
                // State 0 is sent for any delivered response, ok or not; onError sends 1.
                getIView().refreshFinish(0);
                // Writes the requested range into the response, so the labels and the cached copy
                // show the range that was asked for.
                battery.setStartTime(startDate);
                battery.setEndTime(endDate);
                if (battery.isOk()) {
                    getIView().drawChart(battery);
                    // Only the most recent ok response is kept; each save replaces the previous
                    // one.
                    getIModel().saveValue(DataDb.getInstance(), TAG, battery);
                    List<Voltage> data = battery.getVOLTAGEDATA();
                    // Empty or missing voltage data is still drawn and cached, and the user is
                    // told there is nothing.
                    if (data == null || data.size() <= 0) {
                        getIView().showToast(getContext().getResources().getString(R.string.nothing));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base error handling runs first, then the pull indicator is closed with state
                // 1.
                getIView().refreshFinish(1);
            }
        });
    }
}
