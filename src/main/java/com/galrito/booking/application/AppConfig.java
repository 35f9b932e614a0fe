/*
 * Holds one compile-time debug flag that drives both the OkHttp logging level (full bodies when
 * on, none when off) and the SDK debug switches in App.
 */
package com.galrito.booking.application;

import okhttp3.logging.HttpLoggingInterceptor;

public class AppConfig {

    /**
     * 正式服务器
     */
    private static final boolean DEBUG_MODE = false;

    /**
     * 获取日志开关
     */
    public static HttpLoggingInterceptor.Level isDebugLevel() {
        return DEBUG_MODE ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * 是否获取调试
     */
    public static boolean isDebugMode() {
        return DEBUG_MODE;
    }
}
