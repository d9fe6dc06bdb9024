/*
 * Settings store for the SDK, backed by one SharedPreferences file: login data, bound VCIs,
 * vehicle authorization, menu versions, vehicle data, saved-data records and FTP settings. One
 * cached instance is kept for the most recent file name. Each typed getter returns a fixed default
 * when its key is missing. Every write uses apply, so the in-memory value changes at once and the
 * disk write happens in the background.
 */
package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 诊断SDK的本地设置（SharedPreferences）：登录信息、VCI、菜单版本、车型数据、FTP信息等。
 */
public class SharedFileUtils {

    /**
     * Holds only the most recently requested file. Asking for another name replaces it, and
     * callers still holding the old instance keep using the old file.
     */
    private static SharedFileUtils mInstance;

    private final SharedPreferences mPreferences;
    private final String mName;

    private SharedFileUtils(Context context, String name) {
        mName = name;
        // The application context is used so the store never keeps an Activity alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 同名时复用同一个实例
     */
    public static synchronized SharedFileUtils getInstance(Context context, String name) {
        // The same name returns the cached object; the first call or a different name builds a new
        // one. For example, "a", "a", "b", "a" creates three instances. The method is synchronized
        // so two threads cannot both build one.
        if (mInstance == null || !mInstance.mName.equals(name)) {
            mInstance = new SharedFileUtils(context, name);
        }
        return mInstance;
    }

    private String getString(String key) {
        // A missing key reads as an empty string rather than null, so callers test for emptiness.
        return mPreferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply returns before the disk write finishes, but later reads through this object see
        // the new value right away.
        mPreferences.edit().putString(key, value).apply();
    }

    // 登录
    public String getLoginUser() {
        return getString("loginUser");
    }

    public void saveLoginUser(String json) {
        putString("loginUser", json);
    }

    public String getLoginUserName() {
        return getString("loginUserName");
    }

    public void setLoginUserName(String name) {
        putString("loginUserName", name);
    }

    public String getLoginPassword() {
        return getString("loginPassword");
    }

    public void setLoginPassword(String password) {
        putString("loginPassword", password);
    }

    public boolean getRememberPasswordStatus() {
        return mPreferences.getBoolean("rememberPassword", false);
    }

    public void setRememberPasswordStatus(boolean remember) {
        mPreferences.edit().putBoolean("rememberPassword", remember).apply();
    }

    public String getGuid() {
        return getString("guid");
    }

    public void setGuid(String guid) {
        putString("guid", guid);
    }

    public String getCipherCode() {
        return getString("cipherCode");
    }

    public void setCipherCode(String cipherCode) {
        putString("cipherCode", cipherCode);
    }

    public int getVciCount() {
        // A missing count reads as 0.
        return mPreferences.getInt("vciCount", 0);
    }

    public void setVciCount(int count) {
        mPreferences.edit().putInt("vciCount", count).apply();
    }

    // VCI
    public String getUserBandVciList() {
        return getString("userBandVciList");
    }

    public void saveUserBandVciList(String json) {
        putString("userBandVciList", json);
    }

    public String getVciVehicleAuthorData() {
        return getString("vciVehicleAuthorData");
    }

    public void saveVciVehicleAuthorData(String json) {
        putString("vciVehicleAuthorData", json);
    }

    // 首次使用、路径
    public boolean getFirstUseFlag() {
        // A missing flag reads as true, so a fresh install counts as first use.
        return mPreferences.getBoolean("firstUseFlag", true);
    }

    public String getLastMdsPath() {
        return getString("lastMdsPath");
    }

    public void setLastMdsPath(String path) {
        putString("lastMdsPath", path);
    }

    // 菜单和车型
    public Integer getMenuMasterVersion() {
        // Stored as an int; a missing version reads as 0 and comes back boxed, never null.
        return mPreferences.getInt("menuMasterVersion", 0);
    }

    public void setMenuMasterVersion(Integer version) {
        // Null is saved as 0, so after setting null the getter returns 0.
        mPreferences.edit().putInt("menuMasterVersion", version == null ? 0 : version).apply();
    }

    public Integer getMenuSecondVersion() {
        return mPreferences.getInt("menuSecondVersion", 0);
    }

    public void setMenuSecondVersion(Integer version) {
        mPreferences.edit().putInt("menuSecondVersion", version == null ? 0 : version).apply();
    }

    public String getNetVehicleDataJsonStr() {
        return getString("netVehicleDataJsonStr");
    }

    public void setNetVehicleDataJsonStr(String json) {
        putString("netVehicleDataJsonStr", json);
    }

    public String getNetVehicleDataMd5() {
        return getString("netVehicleDataMd5");
    }

    public void setNetVehicleDataMd5(String md5) {
        putString("netVehicleDataMd5", md5);
    }

    // 数据保存的上传、下载记录
    public String getUpLoadFileForDataSave() {
        return getString("upLoadFileForDataSave");
    }

    public void setUpLoadFileForDataSave(String json) {
        putString("upLoadFileForDataSave", json);
    }

    public String getDowdLoadFileForDataSave() {
        return getString("dowdLoadFileForDataSave");
    }

    public void setDowdLoadFileForDataSave(String json) {
        putString("dowdLoadFileForDataSave", json);
    }

    // FTP
    public String getFtpUser() {
        return getString("ftpUser");
    }

    public void setFtpUser(String user) {
        putString("ftpUser", user);
    }

    public String getFtpPwd() {
        return getString("ftpPwd");
    }

    public void setFtpPwd(String pwd) {
        putString("ftpPwd", pwd);
    }

    public String getFtpUpLoadPath() {
        return getString("ftpUpLoadPath");
    }

    public void setFtpUpLoadPath(String path) {
        putString("ftpUpLoadPath", path);
    }

    public String getFtpRoot() {
        return getString("ftpRoot");
    }

    public void setFtpRoot(String root) {
        putString("ftpRoot", root);
    }
}
