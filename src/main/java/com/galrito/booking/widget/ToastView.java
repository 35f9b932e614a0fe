/*
 * Shows short, centered toasts that use a custom layout. Each call builds a new Toast and view,
 * and the static fields keep the latest ones.
 */
package com.galrito.booking.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galrito.booking.R;

public class ToastView {
    private static View view;
    private static TextView text;
    private static Toast mToast;

    /**
     * A null context skips the toast silently. Otherwise the application context, when present,
     * replaces the caller's context for building the toast and its view.
     */
    public static void showToast(Context context, String text) {
        if (context != null) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            mToast = new Toast(context);
            view = LayoutInflater.from(context).inflate(R.layout.toast, null);
            ToastView.text = (TextView) view.findViewById(R.id.toast);
            mToast.setView(view);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            ToastView.text.setText(text);
            mToast.show();
        }
    }

    /**
     * Resolves the string before the other overload's null check runs, so this overload needs a
     * non-null context.
     */
    public static void showToast(Context context, int resourceId) {
        showToast(context, context.getResources().getString(resourceId));
    }
}
