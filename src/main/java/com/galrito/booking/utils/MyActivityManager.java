/*
 * Keeps a static list of live activities in creation order and finds the newest one of a given
 * class.
 */
package com.galrito.booking.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive now, kept by BaseActivity and SwipeBaseActivity.
 */
public class MyActivityManager {

    private static final MyActivityManager INSTANCE = new MyActivityManager();
    /**
     * The list is static, so every caller shares it whether or not it goes through getInstance.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public static void onActivityCreate(Activity activity) {
        activities.add(activity);
    }

    public static void onActivityDestroy(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest live activity of that class, or null.
     */
    public Activity popActivity(Class<?> clazz) {
        // The scan runs from the end, so the most recently created match wins. The class must
        // match exactly, not as a subclass, and the activity stays in the list.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == clazz) {
                return activities.get(i);
            }
        }
        return null;
    }
}
