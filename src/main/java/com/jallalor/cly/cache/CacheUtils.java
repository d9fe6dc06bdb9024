/*
 * Gives the app one shared cache object that forwards every save, read and clear call to the
 * SharedPreferences-backed SPCache created in the private constructor. Callers reach it only
 * through getInstance, so all of them share one delegate and one set of stored keys.
 */
package com.jallalor.cly.cache;

import android.content.Context;

public class CacheUtils implements ICache {
    //  使用单例双重校验锁
    private static CacheUtils instance;

    /**
     * Creates the instance on first call. The second null check inside the lock stops two threads
     * that both passed the outer check from each building an instance.
     */
    public static CacheUtils getInstance() {
        if (instance == null) {
            synchronized (CacheUtils.class) {
                if (instance == null) {
                    instance = new CacheUtils();
                }
            }
        }
        return instance;
    }

    private ICache iCache = null;

    private CacheUtils() {
        iCache = new SPCache(); //  use SP
    }

    @Override
    public void saveCache(Context context, String key, String jsonValue) {
        if (iCache != null) {
            iCache.saveCache(context, key, jsonValue);
        }
    }

    @Override
    public String readCache(Context context, String key) {
        // Stays null if no delegate exists. With SPCache set, null means the key has no stored
        // string.
        String result = null;
        if (iCache != null) {
            result = iCache.readCache(context, key);
        }
        return result;
    }

    @Override
    public void saveGson(Context context, String key, Object object) {
        if (iCache != null) {
            iCache.saveGson(context, key, object);
        }
    }

    @Override
    public <T> T readGson(Context context, String key, Class<T> clazz) {
        T result = null;
        if (iCache != null) {
            result = iCache.readGson(context, key, clazz);
        }
        return result;
    }

    @Override
    public void clearAllCache(Context context) {
        if (iCache != null) {
            iCache.clearAllCache(context);
        }
    }
}
