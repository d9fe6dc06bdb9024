/*
 * Supplies save names and paths by type, the name from getNameFrozenOriginal, the diagnosis
 * header, and date and time strings.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DiagnosisHeaderBean;
import com.jallalor.mds.sdk.datasave.model.SaveNameModel;

/**
 * 数据保存项的命名和头信息
 */
public interface IDataSaveItemViewPresenter {

    SaveNameModel getNameForType(int type);

    void setNameForType(int type, String path);

    SaveNameModel getNameFrozenOriginal();

    DiagnosisHeaderBean getDiagHeaderBean();

    String getDate();

    String getTime();

    String getTimeInner();
}
