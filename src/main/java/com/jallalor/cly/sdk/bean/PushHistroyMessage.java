/*
 * Carries a list of Message entries under MESSAGES, held by reference exactly as set.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class PushHistroyMessage extends BaseBean {
    private List<Message> MESSAGES;

    public List<Message> getMESSAGES() {
        return MESSAGES;
    }

    public void setMESSAGES(List<Message> MESSAGES) {
        this.MESSAGES = MESSAGES;
    }
}
