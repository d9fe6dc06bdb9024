/*
 * Keeps a single instance bound to one private preferences file, with typed get and put helpers
 * plus storage of a login cookie object. getInstance must run before any other method, because the
 * static preferences and editor that the other methods use are assigned only there. Every put goes
 * through the one shared editor and commits synchronously. The login cookie is kept as Gson JSON
 * under a single key, and clear overwrites that key.
 */
package com.jallalor.cly.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jallalor.cly.sdk.bean.LoginInfoCookie;

public class ClySharePrefreshUtils {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile ClySharePrefreshUtils instance;
    private static SharedPreferences mSharedPreferences;
    /**
     * One editor shared by all puts; each put commits before returning, so the value is written
     * when the call ends.
     */
    private static SharedPreferences.Editor mEditor;
    private static final String SHARE_PREFERENCES_FILE_NAME = "cly_shared_file";
    private static final String LOGIN_INFO_COOKIE = "loginInfoCookie";

    private ClySharePrefreshUtils() {

    }

    /**
     * The first call fixes the preferences file for all later calls; the context passed afterwards
     * is ignored. The instance is checked again inside the lock, so only one is built.
     */
    public static ClySharePrefreshUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ClySharePrefreshUtils.class) {
                if (instance == null) {
                    mSharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
                    mEditor = mSharedPreferences.edit();
                    instance = new ClySharePrefreshUtils();
                }
            }
        }

        return instance;
    }

    public void putString(String key, String value) {
        mEditor.putString(key, value).commit();
    }


    public void putInt(String key, int value) {
        mEditor.putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public String getString(String key, String value) {
        return mSharedPreferences.getString(key, value);
    }

    public int getInt(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }


    public void putLoginInfo (LoginInfoCookie loginInfo) {
        String loginJSon = new Gson().toJson(loginInfo);
        putString(LOGIN_INFO_COOKIE, loginJSon);
    }

    public LoginInfoCookie getLoginInfo () {
        String loginJSonStr = getString(LOGIN_INFO_COOKIE, null);
        // Missing or empty JSON, which is the state after clear, yields an empty LoginInfoCookie
        // rather than null.
        if (loginJSonStr != null && !"".equals(loginJSonStr)) {
            LoginInfoCookie loginInfoCookie = new Gson().fromJson(loginJSonStr, LoginInfoCookie.class);
            return loginInfoCookie;
        }else {
            return new LoginInfoCookie();
        }
    }

    public void clear() {
        // Android treats putting a null string as removing the key, so the next getLoginInfo
        // returns an empty cookie.
        putString(LOGIN_INFO_COOKIE, null);
    }
}
