/*
 * Declares one callback through which a fragment answers a back event.
 */
package com.jallalor.bid.base;

/**
 * descriptions:Fragment的返回事件回调
 */

public interface FragmentBackListener {
    boolean onBackForward();
}
