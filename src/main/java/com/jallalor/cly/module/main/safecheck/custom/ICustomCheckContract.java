/*
 * Connects CustomCheckFragment and CustomCheckPresenter: the view asks for the system list and
 * starts a check, and the presenter answers with the list and with navigation calls.
 */
package com.jallalor.cly.module.main.safecheck.custom;

import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 自定义体检页：取可检测的系统（S27），勾选后发起自定义体检（S73）
 */
public interface ICustomCheckContract {

    interface IView extends IBaseView {
        /**
         * May receive null; the fragment then shows an empty list.
         */
        void showSystems(List<CustomSystemList.SystemInfo> systems);

        void gotoCheckLoading();

        void gotoCheckRecord();
    }

    interface IPresenter extends IBasePresenter {
        void getCustomSystemList();

        void requestCheckCustom(List<CustomSystemList.SystemInfo> systems);
    }
}
