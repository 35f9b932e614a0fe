/*
 * Shows short or long toasts for a given context or activity.
 */
package com.galrito.booking.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the toast on the activity's main thread, whatever thread calls it.
     */
    public static void showSafeToast(final Activity activity, final String msg) {
        // runOnUiThread runs the runnable at once when the caller is already on the main thread;
        // otherwise it posts the runnable to the main thread's queue.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
