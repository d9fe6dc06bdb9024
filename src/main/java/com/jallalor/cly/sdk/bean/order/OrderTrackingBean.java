/*
 * Holds one tracking entry of an order as two plain strings, a description and a tracking time,
 * each stored and returned as given with no checks.
 */
package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;

public class OrderTrackingBean implements Serializable {
    private String description;
    private String trackingTime;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTrackingTime() {
        return trackingTime;
    }

    public void setTrackingTime(String trackingTime) {
        this.trackingTime = trackingTime;
    }
}
