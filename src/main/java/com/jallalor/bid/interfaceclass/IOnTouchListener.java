/*
 * Callback taking a raw MotionEvent and returning a boolean to its caller.
 */
package com.jallalor.bid.interfaceclass;

import android.view.MotionEvent;

public interface IOnTouchListener {
    boolean onTouch(MotionEvent ev);//触碰事件接口
}
