/*
 * The fault code screen is told that loading started, and receives the items, the public-library
 * flag, two paths and the menus.
 */
package com.jallalor.mds.sdk.diagnosis.dtc;

import com.jallalor.mds.sdk.xml.model.MDSMenu;
import java.util.List;

/**
 * 故障码页
 */
public interface IShowDtcView {

    void showLoading();

    void showLoadFinish(List<Object> listItems, boolean isUsePublicDtc, String publicPath, String privatePath, List<MDSMenu> menus);
}
