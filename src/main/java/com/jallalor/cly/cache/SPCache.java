/*
 * Stores cache strings in one private SharedPreferences file named by NAME, with Gson conversion
 * on top. saveGson turns an object into JSON and hands it to saveCache, and readGson reads the
 * string back through readCache and parses it. Writes use commit, so they finish before the method
 * returns.
 */
package com.jallalor.cly.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SPCache implements ICache {

    public static final String NAME = "SPCache";
    private static Gson gson = new Gson();

    public SPCache() {

    }

    @Override
    public void saveCache(Context context, String key, String jsonValue) {
        SharedPreferences sp = context.getSharedPreferences(NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null jsonValue removes the key, since SharedPreferences treats putting null as a
        // removal.
        editor.putString(key,jsonValue);
        editor.commit();
    }

    @Override
    public String readCache(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(NAME,Context.MODE_PRIVATE);
        return sp.getString(key,null);
    }

    @Override
    public void saveGson(Context context, String key, Object object) {
        // A null object or a failed serialization leaves json null, so the save below deletes any
        // earlier value under the key.
        String json = null;
        if (object != null) {
            try {
                json = gson.toJson(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        saveCache(context,key,json);
    }

    @Override
    public <T> T readGson(Context context, String key, Class<T> clazz) {
        T result = null;
        String json = readCache(context,key);
        if (json != null) {
            try {
                // Malformed JSON is caught and yields null, as a missing key does, so callers
                // can't tell the two apart.
                result = gson.fromJson(json,clazz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void clearAllCache(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in this file, whoever wrote it.
        editor.clear();
        editor.commit();
    }
}
