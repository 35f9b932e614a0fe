/*
 * Wraps one private SharedPreferences file as a lazily built singleton. It offers typed getters
 * and putters, lists stored as JSON, and removal of two fixed groups of keys. Every write uses
 * apply, so the change is visible in memory at once and reaches disk in the background.
 * UserExpired ties storage to login: it wipes the user keys, posts a LoginEvent on EventBus, then
 * opens the login screen.
 */
package com.galrito.booking.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.application.BaseApplication;
import com.galrito.booking.event.LoginEvent;
import com.galrito.booking.ui.user.LoginBlankActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The app's SharedPreferences. A string never stored reads as null.
 */
public class SharedPreferencesHelper {

    private static final String NAME = "booking";
    /**
     * Only these keys are removed by clearUserData. Every other stored value, including the
     * GRAB_KEYS group, survives.
     */
    private static final String[] USER_KEYS = {"password", "phone", "nickname", "id", "status", "token", "avatar",
            "vipStatus", "isFirstLogin", "CardType", "isLogin", "newFlag"};
    private static final String[] GRAB_KEYS = {"timestamp", "StarLevel", "startTime", "endTime", "Days", "Price"};
    private static SharedPreferencesHelper instance;
    private final SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance() {
        if (instance == null) {
            // Built on first use from the application context, so BaseApplication must already be
            // set up. The method is synchronized, so two threads cannot create two instances.
            instance = new SharedPreferencesHelper(BaseApplication.getContext());
        }
        return instance;
    }

    public static String getToken() {
        return getInstance().getStringSharedData("token");
    }

    public void putSharedData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getStringSharedData(String key) {
        return sp.getString(key, null);
    }

    public void putBooleanData(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public boolean getBooleanSharedData(String key) {
        return sp.getBoolean(key, false);
    }

    public <T> void setDataList(String key, List<T> list) {
        // The list is stored as one JSON string. getDataList parses it back into the element class
        // it is given.
        sp.edit().putString(key, JSON.toJSONString(list)).apply();
    }

    public <T> List<T> getDataList(String key, List<T> defList, Class<T> clazz) {
        String json = sp.getString(key, null);
        // An absent key returns defList exactly as passed, which may be null. A stored value is
        // parsed again on each call.
        return json == null ? defList : JSON.parseArray(json, clazz);
    }

    public void clearUserData() {
        remove(USER_KEYS);
    }

    public void clearGrabData() {
        remove(GRAB_KEYS);
    }

    /**
     * The server rejected the token: the stored login is dropped and the login screen opens.
     */
    public void UserExpired(Activity activity) {
        clearUserData();
        EventBus.getDefault().post(new LoginEvent());
        activity.startActivity(new Intent(activity, LoginBlankActivity.class));
    }

    private void remove(String[] keys) {
        // All removals go through one editor and a single apply, so they are committed together.
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
