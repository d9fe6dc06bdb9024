/*
 * Screen contract: three submit operations, one per mode, plus the callback reporting each
 * update's outcome.
 */
package com.jallalor.bid.activity.mine.setting.view;

import com.jallalor.core.base.view.BaseView;

public interface PwdUpdateView extends BaseView{
    void newPwdUpdate();
    void pwdUpdateByPhone();
    void pwdUpdateBySN();
    void pwdUpdateResult(boolean isSuccess,String msg);
}
