/*
 * Creates a progress dialog with a one-shot timeout. A Handler on the main looper posts the
 * timeout Runnable when the dialog is shown, and the dismiss listener removes it, so a dialog
 * closed early never reaches the time-out listener. On timeout the dialog is dismissed first and
 * the time-out listener is called after that. The request-stop listener runs only on cancel, not
 * on a plain dismiss.
 */
package com.galrito.booking.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Builds the loading dialog. If it is still showing after the timeout it closes itself and tells the
 * time-out listener; closing it by back press tells the request-stop listener.
 */
public class CustomProgress {

    private CustomProgress() {
    }

    public static ProgressDialog createProgressDialog(Context context, int timeout, String message, boolean cancelable,
                                                      OnTimeOutListener onTimeOutListener,
                                                      OnRequestStopListener onRequestStopListener) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touching outside never cancels, so with cancelable true only back press reaches the
        // request-stop listener.
        dialog.setCanceledOnTouchOutside(false);
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable timeOut = () -> {
            // Skips the work if the dialog has already gone by the time the Runnable runs.
            if (dialog.isShowing()) {
                dialog.dismiss();
                if (onTimeOutListener != null) {
                    onTimeOutListener.onTimeOut(dialog);
                }
            }
        };
        // timeout is in milliseconds, the unit postDelayed takes, and the countdown starts on show
        // rather than on creation.
        dialog.setOnShowListener(d -> handler.postDelayed(timeOut, timeout));
        // Runs on every dismiss, including the one the timeout makes itself; removing a Runnable
        // that has already run does nothing.
        dialog.setOnDismissListener(d -> handler.removeCallbacks(timeOut));
        dialog.setOnCancelListener(d -> {
            if (onRequestStopListener != null) {
                onRequestStopListener.onRequestStop();
            }
        });
        return dialog;
    }

    public interface OnTimeOutListener {
        void onTimeOut(ProgressDialog dialog);
    }

    public interface OnRequestStopListener {
        void onRequestStop();
    }
}
