// Stand-in for the Baidu Navigation SDK's BNaviSettingManager (com.baidu.navisdk.adapter): keeps
// the navigation settings that the app gives.
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {

    /**
     * These settings are only stored for the getters, whereas the SDK's setters also configure its
     * navigation engine.
     */
    private static int sDayNightMode;
    private static int sVoiceMode;
    private static int sShowTotalRoadConditionBar;
    private static int sPowerSaveMode;
    private static int sRealRoadCondition;
    private static boolean sAutoQuitWhenArrived;
    private static final Bundle sNaviSdkParam = new Bundle();

    public static void setDayNightMode(int mode) {
        sDayNightMode = mode;
    }

    public static int getDayNightMode() {
        return sDayNightMode;
    }

    public static void setVoiceMode(int mode) {
        sVoiceMode = mode;
    }

    public static int getVoiceMode() {
        return sVoiceMode;
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        sShowTotalRoadConditionBar = mode;
    }

    public static int getShowTotalRoadConditionBar() {
        return sShowTotalRoadConditionBar;
    }

    public static void setPowerSaveMode(int mode) {
        sPowerSaveMode = mode;
    }

    public static int getPowerSaveMode() {
        return sPowerSaveMode;
    }

    public static void setRealRoadCondition(int mode) {
        sRealRoadCondition = mode;
    }

    public static int getRealRoadCondition() {
        return sRealRoadCondition;
    }

    public static void setIsAutoQuitWhenArrived(boolean autoQuit) {
        sAutoQuitWhenArrived = autoQuit;
    }

    public static boolean getIsAutoQuitWhenArrived() {
        return sAutoQuitWhenArrived;
    }

    public static void setNaviSdkParam(Bundle bundle) {
        if (bundle != null) {
            sNaviSdkParam.putAll(bundle);
        }
    }

    public static Bundle getNaviSdkParam() {
        return new Bundle(sNaviSdkParam);
    }
}
