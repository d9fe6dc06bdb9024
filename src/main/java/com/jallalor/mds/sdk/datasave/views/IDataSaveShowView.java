/*
 * Updates pushed to the saved-data list screen: its path, local or server source, checkbox states,
 * clearing, and the delete, upload and download views. updateDataLocal also says whether manager
 * mode opens.
 */
package com.jallalor.mds.sdk.datasave.views;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;

/**
 * 数据列表页
 */
public interface IDataSaveShowView {

    void setPath(String path);

    void updateDataLocal(DataSaveMenu menu, boolean openManager);

    void updateDataLocalOrService(boolean isLocal);

    void updateCheckBoxViewStatus(boolean status);

    void updateCheckBoxAllViewStatus(boolean status);

    void clearList();

    void deleteDatasView();

    void upLoadLocalDatasView();

    void downLoadServerDatasView();
}
