package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.views.IDataSaveManagerView;
import com.jallalor.mds.sdk.datasave.views.IDataSaveShowView;

/**
 * 数据保存管理Fragment与显示Fragment之间的交互接口
 */
public interface IFragmentForDataInterChange {
    /**
     * 第一层
     */
    int TITLE_VIEW_STEP_FIRST = 1;
    /**
     * Second title level, used when a category below the first level is shown.
     */
    int TITLE_VIEW_STEP_SECOND = 2;

    /**
     * 更新管理Fragment的标题
     *
     * @param step         标题层级
     * @param firstStepStr 第一层的Title
     */
    void updateManagerFragmentTitleView(int step, String firstStepStr);

    /**
     * 给管理Fragment提供跨Fragment的接口
     *
     * @param mIDataSaveManagerView
     */
    void registerForDataSaveManagerFragment(IDataSaveManagerView mIDataSaveManagerView);

    /**
     * 给显示Fragment提供跨Fragment的接口
     *
     * @param mIDataSaveShowView
     */
    void registerForDataSaveShowFragment(IDataSaveShowView mIDataSaveShowView);

    /**
     * 隐藏管理视图删除Layout
     */
    void hideMangerOperateView();

    /**
     * 更新已经选中的视图区域
     */
    void updateChooseAllNums(int chooseNum, int allNum);


    /**
     * 更新全部数量视图
     */
    void updateAllNums(int allNum);

    /**
     * 设置显示的路径信息
     *
     * @param path
     */
    void setPathShowFragment(String path);

    /**
     * 切换本地数据
     *
     * @param menu
     */
    void updateDataLocalShowFragment(DataSaveMenu menu, boolean flag);

    /**
     * 切换本地/服务器数据显示
     *
     * @param bJBTroot
     */
    void updateDataLocalOrServiceShowFragment(boolean bJBTroot);

    /**
     * 更新选中框
     *
     * @param isSelecter
     */
    void updateCheckBoxView(boolean isSelecter);

    /**
     * 展示批量选中框的视图
     *
     * @param isSelecter
     */
    void updateCheckBoxAllView(boolean isSelecter);

    /**
     * 上传数据
     */
    void upLoadLocalDatas();

    /**
     * 下载数据
     */
    void downLoadServerDatas();


    /**
     * 删除数据
     */
    void deleteDatas();

    /**
     * 是否展示无数据，管理器背景视图
     */
    void noDataManagerShow(boolean isShow);

    /**
     * 清理List集合的数据
     */
    void clearList();
}
