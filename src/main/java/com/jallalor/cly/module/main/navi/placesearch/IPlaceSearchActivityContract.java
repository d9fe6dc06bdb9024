/*
 * Pairs a place-search view, which can show a search list or a map picker and return a result to
 * its caller, with a presenter that reacts to picked places and records search history.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.content.Intent;

import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IPlaceSearchActivityContract {
    interface IView extends IBaseView {
        void showPlaceSerach();

        void showMapPicker();

        void returnResult(int resultCode, Intent data);
    }

    interface IPresenter extends IBasePresenter {
        void onEventMainThread(PlacePickerEvent placePickerEvent);

        void addSearchHistroy(JBTSearchHistroy searchHistroy);
    }
}
