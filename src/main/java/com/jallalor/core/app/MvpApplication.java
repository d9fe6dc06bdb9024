/*
 * Registers one lifecycle callback at startup that adds each created Activity to
 * AppActivityManager and removes it when destroyed, keeping that manager's list in step with live
 * activities.
 */
package com.jallalor.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jallalor.core.base.AppActivityManager;

/**
 * 应用基类：把每个Activity的创建和销毁记到AppActivityManager的栈里，
 * 应用结束时由onDestroy关闭所有页面。
 */
public class MvpApplication extends Application {

    /**
     * Kept in a field so the same instance can be passed to unregister; only the create and
     * destroy callbacks do anything.
     */
    private final ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppActivityManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppActivityManager.getInstance().removeActivity(activity);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered after super.onCreate and before any Activity exists, so the first Activity is
        // recorded too.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * 应用结束：关闭所有页面并停止记录
     */
    public void onDestroy() {
        AppActivityManager.getInstance().cleanActivity();
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    @Override
    public void onTerminate() {
        // Android only calls onTerminate in emulated processes, so on real devices onDestroy runs
        // only when called directly.
        onDestroy();
        super.onTerminate();
    }
}
