/*
 * Collects global settings into one static map keyed by ConfigKeys and reached through a lazily
 * created single instance. The private constructor seeds the ready flag as false and registers the
 * shared interceptor list. The with methods add entries and return the instance so calls can be
 * chained, and configure must come last to store the application context, initialise DBHelper when
 * that context is an Application, and set the ready flag. Readers fetch values through an
 * unchecked generic lookup.
 */
package com.jallalor.common.configurations;

import android.app.Application;
import android.content.Context;

import com.jallalor.common.utils.db.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * 全局配置的收集者：依次调用 with... 设置各项，最后调用 configure() 完成配置。
 */
public final class Configurator {

    /**
     * Static and shared across the process; every method reads and writes this same map.
     */
    private static final HashMap<Object, Object> JBT_CONFIGS = new HashMap<>();
    private static final ArrayList<Interceptor> INTERCEPTORS = new ArrayList<>();

    /**
     * The seed values are written only when Holder first creates the instance, so the map is empty
     * before getInstance has been called once.
     */
    private Configurator() {
        JBT_CONFIGS.put(ConfigKeys.CONFIG_READY, false);
        JBT_CONFIGS.put(ConfigKeys.INTERCEPTOR, INTERCEPTORS);
    }

    static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The nested holder class is loaded only on first access, which gives lazy, thread-safe
     * creation of the single instance without explicit locking.
     */
    private static class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    final HashMap<Object, Object> getJbtConfigs() {
        return JBT_CONFIGS;
    }

    /**
     * 完成配置。有应用 Context 时同时初始化本库的数据库帮助类。
     */
    public final void configure() {
        // If this returns null, no context is stored and DBHelper is not initialised, but the
        // ready flag below is still set.
        Context context = JBT.getApplicationContext();
        if (context != null) {
            JBT_CONFIGS.put(ConfigKeys.APPLICATION_CONTEXT, context);
            if (context instanceof Application) {
                DBHelper.init((Application) context);
            }
        }
        // Set last, so the flag turns true only after the context and database steps above have
        // run.
        JBT_CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    /**
     * 添加一个 OkHttp 拦截器（按添加顺序生效）。
     */
    public final Configurator withInterceptor(Interceptor interceptor) {
        INTERCEPTORS.add(interceptor);
        JBT_CONFIGS.put(ConfigKeys.INTERCEPTOR, INTERCEPTORS);
        return this;
    }

    /**
     * 设置文字识别的 API Key 与 Secret Key。
     */
    public final Configurator withORCAK(String ak, String sk) {
        JBT_CONFIGS.put(ConfigKeys.ORC_AK, ak);
        JBT_CONFIGS.put(ConfigKeys.ORC_SK, sk);
        return this;
    }

    @SuppressWarnings("unchecked")
    final <T> T getConfiguration(Object key) {
        // The cast is unchecked, so a caller asking for the wrong type gets a ClassCastException
        // at the point of use; a missing key returns null.
        return (T) JBT_CONFIGS.get(key);
    }
}
