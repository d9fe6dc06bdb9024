package com.jallalor.cly.cache;

import android.content.Context;

/**
 * Storage contract keyed by string. Values are JSON text, and the Gson methods sit on top of the
 * plain string ones.
 */
public interface ICache {

    /**
     * @param context
     * @param key 写入的 key 值
     * @param jsonValue 写入的 json 字符串
     */
    void saveCache(Context context,String key,String jsonValue);

    /**
     *
     * @param context
     * @param key 读取的 key 值
     * @return 存在则返回 String value
     */
    String readCache(Context context,String key);

    /**
     * A null object is expected to be stored as a null value.
     */
    void saveGson(Context context,String key,Object object);

    <T> T readGson(Context context,String key,Class<T> clazz);

    void clearAllCache(Context context);
}
