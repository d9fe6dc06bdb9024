/*
 * Turns a picked place into a search-history entry, saves it through the model and, once the save
 * reports back, hands the entry to the view as the activity result.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.content.Intent;

import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import rx.Subscriber;

public class PlaceSearchAcitivtyPresenter extends AbsPresenter<IPlaceSearchActivityContract.IView, IModel> implements IPlaceSearchActivityContract.IPresenter {
    public PlaceSearchAcitivtyPresenter(IModel model) {
        super(model);
    }

    @Override
    public void onEventMainThread(PlacePickerEvent placePickerEvent) {
        // Events that carry no address are ignored, and no result is returned for them.
        JBTAddress jbtAddress = placePickerEvent.getJBTAddress();
        if (jbtAddress != null) {
            // An address that is already a history entry is reused, so only its timestamp is
            // refreshed; any other address is wrapped in a new entry.
            JBTSearchHistroy histroy = (jbtAddress instanceof JBTSearchHistroy) ? ((JBTSearchHistroy) jbtAddress) : new JBTSearchHistroy(jbtAddress);
            histroy.setTime(System.currentTimeMillis());
            // onError is empty, so a failed save returns no result and the screen stays open.
            // returnResult runs only from onNext.
            getIModel().addSearchHistroy(histroy).compose(bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    Intent intent = new Intent();
                    // The saved entry is returned under the key address, so the caller must read
                    // it with that key.
                    intent.putExtra("address", histroy);

                    // -1 is Activity.RESULT_OK
                    getIView().returnResult(-1, intent);
                }
            });
        }
    }

    @Override
    public void addSearchHistroy(JBTSearchHistroy searchHistroy) {

    }
}
