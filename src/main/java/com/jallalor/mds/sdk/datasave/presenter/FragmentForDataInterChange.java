/*
 * Relays calls from one data-save fragment to the other. Each method forwards straight to one of
 * two registered views. The title, operate-panel, count and no-data calls go to the manager view,
 * and the path, list, checkbox, upload, download, delete and clear calls go to the show view. A
 * view must be registered before any call that forwards to it, because the fields are used without
 * null checks.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.views.IDataSaveManagerView;
import com.jallalor.mds.sdk.datasave.views.IDataSaveShowView;

public class FragmentForDataInterChange implements IFragmentForDataInterChange {

    /**
     * Receives title, count, operate-view and no-data updates coming from the show side.
     */
    private IDataSaveManagerView mIDataSaveManagerView;//提供该接口解释更新UI
    /**
     * Receives path, list, checkbox and transfer or delete commands coming from the manager side.
     */
    private IDataSaveShowView mIDataSaveShowView;//更新下级菜单

    @Override
    public void registerForDataSaveManagerFragment(IDataSaveManagerView mIDataSaveManagerView) {
        this.mIDataSaveManagerView = mIDataSaveManagerView;
    }

    @Override
    public void registerForDataSaveShowFragment(IDataSaveShowView mIDataSaveShowView) {
        this.mIDataSaveShowView = mIDataSaveShowView;
    }

    /**
     * goEnvironmental is the title level, matching TITLE_VIEW_STEP_FIRST or TITLE_VIEW_STEP_SECOND
     * in the interface.
     */
    @Override
    public void updateManagerFragmentTitleView(int goEnvironmental, String TitleName) {
        mIDataSaveManagerView.updateTitleView(goEnvironmental, TitleName);
    }

    @Override
    public void hideMangerOperateView() {
        mIDataSaveManagerView.hideOperateView();
    }

    @Override
    public void updateChooseAllNums(int chosenNums, int allNums) {
        mIDataSaveManagerView.updateChooseAllNumsView(chosenNums, allNums);
    }

    @Override
    public void updateAllNums(int allNums) {
        mIDataSaveManagerView.updateAllNumsView(allNums);
    }

    @Override
    public void setPathShowFragment(String path) {
        mIDataSaveShowView.setPath(path);
    }

    @Override
    public void updateDataLocalShowFragment(DataSaveMenu menu, boolean bOpenManager) {
        mIDataSaveShowView.updateDataLocal(menu, bOpenManager);
    }

    @Override
    public void updateDataLocalOrServiceShowFragment(boolean status) {
        mIDataSaveShowView.updateDataLocalOrService(status);
    }

    @Override
    public void updateCheckBoxView(boolean status) {
        mIDataSaveShowView.updateCheckBoxViewStatus(status);
    }

    @Override
    public void updateCheckBoxAllView(boolean status) {
        mIDataSaveShowView.updateCheckBoxAllViewStatus(status);
    }

    @Override
    public void upLoadLocalDatas() {
        mIDataSaveShowView.upLoadLocalDatasView();
    }

    @Override
    public void downLoadServerDatas() {
        mIDataSaveShowView.downLoadServerDatasView();
    }

    @Override
    public void deleteDatas() {
        mIDataSaveShowView.deleteDatasView();
    }

    @Override
    public void noDataManagerShow(boolean isShow) {
        mIDataSaveManagerView.isNoDataViewShow(isShow);
    }

    @Override
    public void clearList() {
        mIDataSaveShowView.clearList();
    }
}
