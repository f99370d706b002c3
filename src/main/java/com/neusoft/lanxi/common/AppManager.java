/*
 * Keeps one process-wide stack of live activities in a static Stack, which every caller shares
 * through the lazily created singleton. Finishing always goes through finishActivity, so an
 * activity leaves the stack before its finish() runs.
 */
package com.neusoft.lanxi.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈；可查询栈顶、结束指定页面或全部页面退出应用。
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈顶
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity(不结束它)
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前(栈顶)Activity，栈空时为 null
     */
    public Activity currentActivity() {
        // lastElement is the most recently added activity; the empty check avoids the exception
        // lastElement throws on an empty stack.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 栈顶的 Activity 是否为该类
     */
    public boolean isCurrentActivity(Class<?> cls) {
        Activity activity = currentActivity();
        return activity != null && activity.getClass().equals(cls);
    }

    /**
     * 结束并移除指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束该类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from the live Stack, which
        // would otherwise throw ConcurrentModificationException mid-loop.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // Each pass removes the top entry through finishActivity, so activities finish from
            // newest to oldest and the loop ends once the stack is empty.
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 退出应用：结束所有页面
     */
    public void exitApp() {
        finishAllActivity();
    }
}
