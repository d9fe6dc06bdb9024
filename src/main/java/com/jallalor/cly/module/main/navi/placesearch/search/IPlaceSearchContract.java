/*
 * Declares the two sides of the place-search screen. The view passes keyword searches, suggestion
 * requests and history load or clear requests to the presenter. The presenter answers with
 * suggestion lists, stored history, the cleared-history signal and navigation to the map pages.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.JBTSuggestion;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface IPlaceSearchContract {
    interface IPresenter extends IBasePresenter {
        void searchInCity(String key);

        void getSearchHistroy();

        //清空本地历史记录
        void clearSearchHisroy();

        /**
         * 打开建议搜索
         * @param key
         */
        void searchSug(String key);
    }

    interface IView extends IBaseView {
        //显示建议
        void showSug(String keyWord,List<JBTSuggestion> sugs);

        //显示历史检索记录
        void showSearchHistroy(List<JBTSearchHistroy> histroys);

        //清空本地检索记录
        void clearSearchHisroy();

        //显示地址选择页
        void gotoMapPicker();

        /**
         * Counterpart of showSug. It is used when the typed keyword becomes empty, so the history
         * panel shows again.
         */
        void hideSug();

        //显示所在地图，并且将地址的marker显示在地图上
        void gotoPlacesMap(List<? extends JBTAddress> addrs);
    }
}
