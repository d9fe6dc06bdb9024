/*
 * Handler that only keeps the Context passed to its constructor and adds no message handling.
 */
package com.jallalor.bid.base;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
    Context context;

    public CycleViewPagerHandler(Context ctx) {
        context = ctx;
    }
}
