// Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi). No map engine is loaded:
// initialize only records the application context that the map stand-ins may use.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}
