// Part of the Baidu Map SDK stand-in (com.baidu.mapapi.search): search answers are delivered to
// their listeners on the main thread, after the request call has returned, as the SDK does.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

public final class SearchDispatcher {

    private static Handler sHandler;

    private SearchDispatcher() {
    }

    public static synchronized void post(Runnable answer) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(answer);
    }
}
