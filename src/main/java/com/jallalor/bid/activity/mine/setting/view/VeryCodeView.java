/*
 * Pairs each activity request with a Result callback that takes a success flag and a message to
 * hide loading, then toast or proceed.
 */
package com.jallalor.bid.activity.mine.setting.view;

import com.jallalor.core.base.view.BaseView;

public interface VeryCodeView extends BaseView {

    void sendVeryCode();

    void sendVeryCodeResult(boolean isSuccess, String message);

    void veryCodeCheck();

    void veryCodeCheckResult(boolean isSuccess, String message);

    void veryNewCodeCheck(String authCodeType);

    void veryNewCodeCheckResult(boolean isSuccess, String message);

}
