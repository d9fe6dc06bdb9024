/*
 * Check-period screen contract: requestSetRealCheckTime starts the save, and getSetRealCheckTime
 * receives its outcome.
 */
package com.jallalor.bid.activity.set.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

public interface CheckRealSetView extends BaseView{
    void requestSetRealCheckTime();
    void getSetRealCheckTime(boolean isSuccess, String errorMessage, BaseBean failedBean);
}
