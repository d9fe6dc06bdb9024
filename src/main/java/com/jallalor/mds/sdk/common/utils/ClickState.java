/*
 * Classifies clicks on the same object inside a time window as single, double or invalid (third
 * and later). Both counting methods share the static last-click time, counter and last object, so
 * a call to either one shifts the next result of the other. getAndShowClickState also compares the
 * result with an expected kind and shows a toast on mismatch.
 */
package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;

public class ClickState {

    private static final String TAG                     = "ClickState";
    private static final long   DEFAULT_INTERVAL_TIMES = 1000;
    private static int  mClickTimes                    = 0;
    public  static final int  INVALID_CLICK            = 0;
    public  static final int  SINGLE_CLICK             = 1;
    public  static final int  DOUBLE_CLICK             = 2;

    public static int clickState(Object tag) {
        return clickState(tag, DEFAULT_INTERVAL_TIMES);
    }

    private static Object mClickObject;

    /**
     * mLastClickTime starts at 0, so the first call sees a huge gap and starts a fresh count. With
     * 1000 ms, calls at 0, 400 and 800 ms on one tag give SINGLE, DOUBLE and INVALID, and a fourth
     * call at 2000 ms gives SINGLE. tag must be non-null because equals is called on it.
     */
    public static int clickState(Object tag, long intervalTimes) {
        long currTime = System.currentTimeMillis();
        long timeDifference = currTime - mLastClickTime;
        mLastClickTime = currTime;
        if (timeDifference < intervalTimes) {
            mClickTimes++;
        } else {
            mClickTimes = 1;
        }
        // a click on a different object starts a new count
        if (!tag.equals(mClickObject)) {
            mClickTimes = 1;
        }
        mClickObject = tag;

        if (mClickTimes == 1) {
            return SINGLE_CLICK;
        } else if (mClickTimes == 2) {
            return DOUBLE_CLICK;
        } else {
            return INVALID_CLICK;
        }
    }

    private static long mLastClickTime;

    public static boolean getAndShowClickState(View view, long intervalTimes, int clickObj) {
        long currTime = System.currentTimeMillis();
        long timeDifference = currTime - mLastClickTime;
        mLastClickTime = currTime;
        if (timeDifference < intervalTimes) {
            mClickTimes++;
        } else {
            mClickTimes = 1;
        }
        if (!view.equals(mClickObject)) {
            mClickTimes = 1;
        }
        mClickObject = view;
        int clickState;
        if (mClickTimes == 1) {
            clickState = SINGLE_CLICK;
        } else if (mClickTimes == 2) {
            clickState = DOUBLE_CLICK;
        } else {
            clickState = INVALID_CLICK;
        }
        Context context = view.getContext();
        // Any expected value other than the three constants falls through to true, while
        // INVALID_CLICK as the expectation always toasts and returns false.
        if (clickObj == SINGLE_CLICK && clickState != clickObj) {
            ToastUtils.show(context, context.getString(R.string.str_single_click_invalid), Toast.LENGTH_SHORT);
        } else if (clickObj == DOUBLE_CLICK && clickState != clickObj) {
            ToastUtils.show(context, context.getString(R.string.str_double_click_invalid), Toast.LENGTH_SHORT);
        } else if (clickObj == INVALID_CLICK) {
            ToastUtils.show(context, context.getString(R.string.str_click_invalid), Toast.LENGTH_SHORT);
        } else {
            return true;
        }
        return false;
    }

}
