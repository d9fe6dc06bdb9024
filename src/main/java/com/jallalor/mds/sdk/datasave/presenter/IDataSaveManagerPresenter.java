/*
 * Builds the first-level title list from a parent path and the second-level list with no argument.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import java.util.List;

/**
 * 数据管理的两级标题
 */
public interface IDataSaveManagerPresenter {

    List<DataSaveMenu> parseStepFirstTitle(String parentPath);

    List<DataSaveMenu> parseStepSecondTitle();
}
