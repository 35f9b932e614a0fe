/*
 * Maps a request failure to a user-facing message chosen by exception type and passes that message
 * to the callback.
 */
package com.galrito.booking.utils;

import com.galrito.booking.http.OnHttpCallBack;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the message a callback's OnFail shows.
 */
public class NetUtils {

    public static void NetError(Throwable e, OnHttpCallBack<?> callBack) {
        e.printStackTrace();
        String msg;
        // Order matters here: timeouts, connect failures and unknown-host failures are all
        // IOExceptions, so they are tested before the general IOException branch.
        if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            // Retrofit's HttpException carries the HTTP status, and the code is shown in the text:
            // a 500 reply gives "(500)".
            msg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            msg = "网络异常，请稍后重试";
        } else {
            // Any failure that is neither IO nor HTTP, such as a parse exception, falls through to
            // here.
            msg = "数据解析错误";
        }
        callBack.OnFail(msg);
    }
}
