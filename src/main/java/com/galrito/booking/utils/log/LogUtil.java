/*
 * Forwards log calls to NutLog, but only when debug mode was on at class load. Most methods first
 * pass the message through buildMessage, which adds "Class.method(line):" for the code that called
 * the logging method. galriTo, core and report skip that prefix and always log at debug level
 * under a fixed tag.
 */
package com.galrito.booking.utils.log;

import com.galrito.booking.application.AppConfig;

import java.io.BufferedWriter;

public class LogUtil {

    protected static BufferedWriter outputFile;
    /**
     * Read once during class initialisation, so a later change in AppConfig's mode has no effect
     * on logging.
     */
    protected static final boolean isDebug = AppConfig.isDebugMode();
    protected static  String logPath;
    protected static  String logTag;

    public static void v(String tag, String msg) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.v(tag, msg);
        }
    }

    public static void systemOut(String msg) {
        // buildMessage looks two frames up from itself, so here the prefix names
        // LogUtil.systemOut, not the code that called systemOut.
        v("mogo", msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.w(tag, msg, tr);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (isDebug) {
            // The message is just the caller prefix ending in a colon, so only the location and
            // the throwable are logged.
            String msg = buildMessage("");
            NutLog.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isDebug) {
            msg = buildMessage(msg);
            NutLog.e(tag, msg, tr);
        }
    }

    public static void galriTo(String msg) {
        if (isDebug) {
            NutLog.d("galriTo", msg);
        }
    }

    public static void core(String msg) {
        if (isDebug) {
            NutLog.d("core", msg);
        }
    }

    public static void report(String msg) {
        if (isDebug) {
            NutLog.d("report", msg);
        }
    }


    private static String buildMessage(String msg) {

        // Frame 0 is buildMessage and frame 1 is the public logging method, so frame 2 is the code
        // that called it. Calling buildMessage from anywhere else moves that index.
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];

        String fullClassName = caller.getClassName();
        // lastIndexOf gives -1 when there is no dot, so adding 1 keeps the whole name;
        // "com.x.MainActivity" becomes "MainActivity", and an inner class keeps its "Outer$Inner"
        // form.
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String callerClazzName = className;
        String caller_methodName = caller.getMethodName();

        return callerClazzName + "." + caller_methodName + "(" + caller.getLineNumber() + "):" + msg;
    }


}
