/*
 * Hands out one shared IClySDK, creating a ClySDKImp on the first getInstance call under a class
 * lock and returning it afterwards.
 */
package com.jallalor.cly.sdk;

/**
 *@描述  车联云SDK入口
 */
@SuppressWarnings("ALL")
public final class ClySDK {

    private static IClySDK instance;

    public static IClySDK getInstance() {
        if (instance == null) {
            synchronized (ClySDK.class) {
                if (instance == null) {
                    instance = new ClySDKImp();
                }
            }
        }
        return instance;
    }

}
