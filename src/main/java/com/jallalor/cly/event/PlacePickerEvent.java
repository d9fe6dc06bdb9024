/*
 * Event that carries a picked JBTAddress. The address can be replaced after construction through
 * the setter and is not checked for null.
 */
package com.jallalor.cly.event;

import com.jallalor.cly.bean.JBTAddress;

public class PlacePickerEvent extends BaseEvent {
    public PlacePickerEvent(JBTAddress mJBTAddress) {
        this.mJBTAddress = mJBTAddress;
    }

    public JBTAddress getJBTAddress() {
        return mJBTAddress;
    }

    public void setJBTAddress(JBTAddress mJBTAddress) {
        this.mJBTAddress = mJBTAddress;
    }

    private JBTAddress mJBTAddress;
}
