/*
 * Browses saved data: opens an item or its parent, tracks the root path and whether it is at the
 * root, and gives the current list and second title.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import java.util.List;

/**
 * 数据列表的浏览
 */
public interface IDataSaveShowPresenter {

    void parseDataSaveMenuForPath(DataSaveMenu menu, boolean isParent);

    void setRootPath(String path);

    boolean ifCanClickOn(DataSaveMenu menu);

    void setbRootPath(boolean status);

    boolean isbRootPath();

    List<DataSaveMenu> getDataMenuList();

    String getSecondTitle(String path);
}
