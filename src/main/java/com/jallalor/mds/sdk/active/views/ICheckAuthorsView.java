/*
 * Lets the authorization check read local settings and show the unauthorized dialog.
 */
package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 车型授权检查的界面：未授权时提示
 */
public interface ICheckAuthorsView {

    SharedFileUtils getSharedFileUtils();

    void showUnAuthorsDialog();
}
