/*
 * Tracks two third-party login screens, OauthActivity and LoginAuthActivity. Each created instance
 * is stored under its local class name, and a JumpOtherEvent is posted on EventBus when one
 * appears. Entries are removed when their activity is destroyed, and destroyActivitys finishes
 * every tracked screen at once and empties the map. All the other lifecycle callbacks do nothing.
 */
package com.galrito.booking.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.galrito.booking.event.JumpOtherEvent;
import com.sdk.mobile.manager.login.cucc.OauthActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NFApplicationLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public Map<String, Activity> mapActivity = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof OauthActivity || activity instanceof LoginAuthActivity) {
            // A second instance of the same class overwrites the first entry, which leaves the
            // earlier instance untracked and unreachable by destroyActivitys.
            mapActivity.put(activity.getLocalClassName(), activity);
            EventBus.getDefault().post(new JumpOtherEvent());
        }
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
        if (activity instanceof OauthActivity || activity instanceof LoginAuthActivity) {
            // Destroying either screen removes only its own entry, if that entry is still this instance.
            if (mapActivity.get(activity.getLocalClassName()) == activity) {
                mapActivity.remove(activity.getLocalClassName());
            }
        }
    }

    public void destroyActivitys() {
        for (Activity mActivity : mapActivity.values()) {
            mActivity.finish();
        }
        // The map is cleared after the loop rather than inside it, so the values view is never
        // modified while it is being iterated.
        mapActivity.clear();
    }
}
