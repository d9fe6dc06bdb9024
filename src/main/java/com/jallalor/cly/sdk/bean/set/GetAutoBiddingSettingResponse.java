/*
 * Extends BaseBean with one string setting field that is stored and returned unchanged, null until
 * set.
 */
package com.jallalor.cly.sdk.bean.set;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetAutoBiddingSettingResponse extends BaseBean {
    private String setting;

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }
}
