package com.melsanor.opensource.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities: BaseActivity adds itself in onCreate and leaves in onDestroy.
 */
public class ViewManager {
    private static final ViewManager INSTANCE = new ViewManager();
    private final Stack<BaseActivity> activityStack = new Stack<>();

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public BaseActivity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The most recent open activity of exactly this class, or null.
     */
    public BaseActivity getActivity(Class<?> cls) {
        // Walks from the top, so the newest instance wins. Subclasses of cls do not match.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so the removal in onDestroy finds nothing left to remove.
            activityStack.remove(activity);
            // Avoids calling finish again on an activity that is already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes from the stack during the loop.
        for (BaseActivity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Leaves the app by finishing every open activity.
     */
    public void exitApp(Context context) {
        // Iterates a copy for the same reason. Activities never added to the stack are left open.
        for (BaseActivity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }
}
