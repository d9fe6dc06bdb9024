/*
 * Defines the two sides of the navigation home screen. The presenter loads the saved home and
 * company addresses and the navigation history, and pushes them out through the view's show and
 * add methods. Place search and map picking open through the view with an action and a request
 * code. Their results come back through onActivityResult, which the view hands on to the
 * presenter. Clicks on the home and company rows, their edit icons and history items all go to the
 * presenter, which decides whether to plan a route or open a picker.
 */
package com.jallalor.cly.module.main.navi;

import android.content.Intent;

import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 导航首页：家、公司两个常用地址（存于 DataDb 的 "home"、"company"），导航历史（xUtils 表 JBTNaviHistroy），
 * 搜索或地图选点后用百度导航规划驾车路线
 */
public interface INaviContract {

    interface IView extends IBaseView {
        void showHistroy(List<JBTNaviHistroy> histroys);

        /**
         * Puts a single new entry in front of the shown list without reloading all of the history.
         */
        void addHistroy(JBTNaviHistroy histroy);

        void clearHistroy();

        /**
         * @param name null 表示未设置
         */
        void showHomeAddress(String name);

        void showCompanyAddress(String name);

        /**
         * 打开地点搜索（PlaceSearchActivity），结果按 requestCode 交回 Presenter.onActivityResult
         */
        void gotoPlaceSearch(String action, int requestCode);

        /**
         * 打开地图选点
         */
        void gotoPlaceMapPicker(String action, int requestCode);
    }

    interface IPresenter extends IBasePresenter {
        void getHistroy();

        void clearHistroy();

        void getHome();

        void getCompany();

        void onHomeClick();

        void onCompanyClick();

        void onHomeEditClick();

        void onCompanyEditClick();

        void startRoutePlanDriving(JBTAddress address);

        void onPlaceSerachClick();

        void onPlaceMapClick();

        void onHistroyItemClick(JBTNaviHistroy address);

        /**
         * The view calls this from its own onActivityResult, so the request code given to
         * gotoPlaceSearch or gotoPlaceMapPicker is what tells the presenter which action finished.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
