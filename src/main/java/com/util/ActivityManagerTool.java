package com.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the app's open activities, so a flow's last screen can close the screens before it
 * (by instance or by class name) and the tab screens can close the whole app.
 * Screens join it with pushActivity (BaseActivity does so when created).
 */
public class ActivityManagerTool {

    private static ActivityManagerTool instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityManagerTool() {
    }

    public static synchronized ActivityManagerTool getActivityManager() {
        if (instance == null) {
            instance = new ActivityManagerTool();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    /** Finishes activity and drops it from the stack; null (a screen never opened) is ignored. */
    public void popActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every open activity whose class has this simple or full name. */
    public void popActivity(String className) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            Class<?> cls = activity.getClass();
            if (cls.getSimpleName().equals(className) || cls.getName().equals(className)) {
                popActivity(activity);
            }
        }
    }

    /** Drops activity from the stack without finishing it. */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /** Finishes all open activities, leaving the app. */
    public void exit() {
        Iterator<Activity> it = new ArrayList<Activity>(activityStack).iterator();
        activityStack.clear();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
