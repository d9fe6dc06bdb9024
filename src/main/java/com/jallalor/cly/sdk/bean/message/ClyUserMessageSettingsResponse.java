/*
 * Wraps a user's message settings in a response type extending BaseBean, exposing one
 * MessageSettingBean through a plain getter and setter.
 */
package com.jallalor.cly.sdk.bean.message;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ClyUserMessageSettingsResponse extends BaseBean {

    private MessageSettingBean messageSettings;

    public MessageSettingBean getMessageSettings() {
        return messageSettings;
    }

    public void setMessageSettings(MessageSettingBean messageSettings) {
        this.messageSettings = messageSettings;
    }


}
