/*
 * Keeps one lazily created, process-wide stack of live activities and offers helpers that start
 * new screens. All stack access takes the instance's lock, so calls from different threads see one
 * consistent order. The navigation helpers touch no shared state and only wrap the platform start
 * calls.
 */
package com.jallalor.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.Stack;

/**
 * Activity栈管理与页面跳转。MvpApplication在Activity创建时入栈、销毁时出栈，
 * 所以栈顶就是最后创建且尚未销毁的页面。
 */
public class AppActivityManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AppActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        if (instance == null) {
            synchronized (AppActivityManager.class) {
                if (instance == null) {
                    instance = new AppActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 入栈，同一个Activity只记一次
     */
    public synchronized void addActivity(Activity activity) {
        // The contains check makes repeated adds of the same activity a no-op, so a single remove
        // takes it off the stack.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    /**
     * 出栈
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 栈顶Activity，栈空时返回null
     */
    public synchronized Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 结束栈中所有Activity并清空栈
     */
    public void cleanActivity() {
        Activity[] activities;
        synchronized (this) {
            // Snapshots and clears the stack under the lock, then finishes activities from the
            // copy. The loop therefore cannot be disturbed by later add or remove calls, and the
            // lock is not held while calling into the activities.
            activities = activityStack.toArray(new Activity[activityStack.size()]);
            activityStack.clear();
        }
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped, so finish is not requested twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 跳转页面；context不是Activity时以新任务启动
     */
    public void goTo(Context context, Intent intent) {
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; without it the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void goTo(Context context, Class<?> cls) {
        goTo(context, new Intent(context, cls));
    }

    /**
     * 带返回结果的跳转，结果回到activity的onActivityResult
     */
    public void goFoResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void goFoResult(Activity activity, Class<?> cls, int requestCode) {
        goFoResult(activity, new Intent(activity, cls), requestCode);
    }

    /**
     * 带返回结果的跳转，结果回到fragment的onActivityResult
     */
    public void goFoResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
