/*
 * Forwards each call unchanged to android.util.Log at the matching level, from verbose to error,
 * with the caller's tag. The three-argument forms pass the Throwable along, so Log appends its
 * stack trace to the message. Nothing is filtered here, so every call is written whatever the
 * build or debug setting.
 */
package com.galrito.booking.utils.log;

import android.util.Log;

/**
 * The log sink behind LogUtil.
 */
public class NutLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
