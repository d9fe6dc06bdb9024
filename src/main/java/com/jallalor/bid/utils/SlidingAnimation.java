/*
 * Callback with a single no-argument hook, onResponse.
 */
package com.jallalor.bid.utils;

public interface SlidingAnimation {

    void onResponse();

}
