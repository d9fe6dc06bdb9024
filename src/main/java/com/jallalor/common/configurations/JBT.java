/*
 * Holds app-wide setup behind one static entry point: setup and reads both go through the
 * Configurator singleton. The application Context is looked up live first and kept in the same
 * config store as a fallback.
 */
package com.jallalor.common.configurations;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 全局配置入口：JBT.getConfigurator().withInterceptor(..).withORCAK(..).configure()，
 * 之后用 JBT.getConfiguration(ConfigKeys.X) 读取。
 */
public final class JBT {

    private JBT() {
    }

    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }

    /**
     * 读取配置项；未配置时返回 null。
     */
    public static <T> T getConfiguration(Object key) {
        return getConfigurator().getConfiguration(key);
    }

    /**
     * 应用的 Context：当前进程的 Application；取不到时用已配置的值。
     */
    public static Context getApplicationContext() {
        // The live Application is written back under APPLICATION_CONTEXT on every successful
        // lookup, so a later failed lookup still returns the last one seen.
        Context app = currentApplication();
        if (app != null) {
            getConfigurator().getJbtConfigs().put(ConfigKeys.APPLICATION_CONTEXT, app);
            return app;
        }
        Object context = getConfigurator().getJbtConfigs().get(ConfigKeys.APPLICATION_CONTEXT);
        return context instanceof Context ? (Context) context : null;
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            // The method is static, so invoke takes a null receiver; any reflection failure, such
            // as the class or method being absent, ends in null.
            return (Context) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
