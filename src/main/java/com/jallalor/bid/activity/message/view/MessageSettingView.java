/*
 * View contract for the message settings screen. It pairs each request to fetch settings, push
 * settings or clear messages with a callback carrying success and a message.
 */
package com.jallalor.bid.activity.message.view;

import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.core.base.view.BaseView;

public interface MessageSettingView extends BaseView {
    void getMessageSettings();

    void getMessageSettingsResult(boolean success, String msg, ClyUserMessageSettingsResponse settings);

    void pullMessageSettings();

    void pullMessageSettingsResult(boolean success, String msg);

    void clearMessage();

    void clearMessageResult(boolean success, String msg);
}
