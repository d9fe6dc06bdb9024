/*
 * Uploads, downloads and deletes saved data, either chosen list items or a remote path, and
 * exposes the server list and its next page id.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import java.util.List;

/**
 * 本地和服务器数据的上传、下载、删除
 */
public interface IDataSaveShowOperate {

    void upLoadAuto(List<String> list);

    void dataOperate(boolean[] choose, List<DataSaveMenu> dataSaveMenuList, int operate);

    void dataOperate(String remote, boolean isFromStart, int operateDownload);

    List<DataSaveMenu> getServiceMenuList();

    int getNextId();
}
