// Stand-in for the Umeng share SDK's PlatformConfig (com.umeng.socialize): keeps the app ids given
// for each platform.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;
    private static String sQQId;
    private static String sQQKey;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }

    public static void setQQZone(String appId, String appKey) {
        sQQId = appId;
        sQQKey = appKey;
    }

    public static String getWeixinAppId() {
        return sWeixinId;
    }

    public static String getQQAppId() {
        return sQQId;
    }
}
