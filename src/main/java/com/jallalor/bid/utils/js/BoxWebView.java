/*
 * View contract for BoxWebPresenter: implementers navigate to the login screen.
 */
package com.jallalor.bid.utils.js;

import com.jallalor.core.base.view.BaseView;

public interface BoxWebView extends BaseView {

    void gotoLogin();

}
