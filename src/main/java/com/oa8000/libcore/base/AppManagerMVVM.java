package com.oa8000.libcore.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities in start order, so that the current one can be found and all of them
 * finished, as on logout.
 */
public class AppManagerMVVM {

    private static final Stack<Activity> activityStack = new Stack<>();

    private static final AppManagerMVVM INSTANCE = new AppManagerMVVM();

    private AppManagerMVVM() {
    }

    public static AppManagerMVVM getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The last activity started that is still open, or null when none is.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The topmost activity that is not finishing, or null.
     */
    public Activity getTopActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
