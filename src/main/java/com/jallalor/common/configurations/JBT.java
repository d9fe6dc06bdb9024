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
     * 应用的 Context：取已配置的值，没有时取当前进程的 Application。
     */
    public static Context getApplicationContext() {
        Object context = getConfigurator().getJbtConfigs().get(ConfigKeys.APPLICATION_CONTEXT);
        if (context instanceof Context) {
            return (Context) context;
        }
        Context app = currentApplication();
        if (app != null) {
            getConfigurator().getJbtConfigs().put(ConfigKeys.APPLICATION_CONTEXT, app);
        }
        return app;
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            return (Context) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
