/*
 * Callbacks a data-management screen implements to show its title step, hide operations, show
 * counts and show an empty state.
 */
package com.jallalor.mds.sdk.datasave.views;

/**
 * 数据管理页
 */
public interface IDataSaveManagerView {

    void updateTitleView(int step, String titleName);

    void hideOperateView();

    void updateChooseAllNumsView(int chooseNum, int allNum);

    void updateAllNumsView(int allNum);

    void isNoDataViewShow(boolean isShow);
}
