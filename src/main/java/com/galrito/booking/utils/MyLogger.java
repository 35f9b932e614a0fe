/*
 * Logs messages under one fixed tag through a single shared instance.
 */
package com.galrito.booking.utils;

import android.util.Log;

import com.galrito.booking.application.AppConfig;

/**
 * Debug log, written only while AppConfig.isDebugMode() is on.
 */
public class MyLogger {

    private static final String TAG = "booking";
    private static final MyLogger LOGGER = new MyLogger();

    public static MyLogger lLog() {
        return LOGGER;
    }

    public void d(Object msg) {
        if (AppConfig.isDebugMode()) {
            // String.valueOf lets any object be logged, including null, which prints as "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public void i(String msg) {
        if (AppConfig.isDebugMode()) {
            Log.i(TAG, msg);
        }
    }
}
