/*
 * Tells whether the active network is a connected Wi-Fi link, and answers false when the context,
 * the service or the active network is missing.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型判断
 */
public class NetWorkManager {

    /**
     * 当前连接是否为 WiFi
     */
    public static boolean isWifiByType(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // All three checks must hold; a connected mobile network, or a Wi-Fi network that is still
        // connecting, both give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
