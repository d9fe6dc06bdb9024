/*
 * Wraps one Baidu LocationClient in a process-wide singleton that delivers fixes to one listener
 * at a time. startGetLocation swaps in the new listener, then either starts the client or, if it
 * is already running, requests a fresh fix. stopGetLocation unregisters the listener and stops the
 * client.
 */
package com.jallalor.mds.sdk.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：开始定位后每次得到位置都回调监听者，直到 stopGetLocation
 */
public class BDLocationUtils {

    private static BDLocationUtils mInstance;

    private final LocationClient mLocationClient;
    private BDLocationListener mListener;

    private BDLocationUtils(Context context) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // The application context is used, so the long-lived singleton holds no reference to the
        // caller's context. Only the context from the first getInstance call is ever used.
        mLocationClient = new LocationClient(context.getApplicationContext(), option);
    }

    public static synchronized BDLocationUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BDLocationUtils(context);
        }
        return mInstance;
    }

    public void startGetLocation(BDLocationListener listener) {
        // The previous listener is removed first, so it receives no further fixes after a new
        // start.
        if (mListener != null) {
            mLocationClient.unRegisterLocationListener(mListener);
        }
        mListener = listener;
        mLocationClient.registerLocationListener(listener);
        if (mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        } else {
            mLocationClient.start();
        }
    }

    public void stopGetLocation() {
        if (mListener != null) {
            mLocationClient.unRegisterLocationListener(mListener);
            mListener = null;
        }
        mLocationClient.stop();
    }
}
