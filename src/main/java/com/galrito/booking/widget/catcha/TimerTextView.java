/*
 * Text view that runs a fixed 60-second countdown and shows the remaining seconds as its text. It
 * stays disabled while counting and calls the caller's listener when the count ends.
 */
package com.galrito.booking.widget.catcha;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TimerTextView extends AppCompatTextView {

    private boolean isTiming = false;

    private CountDownTimer timer;
    private TimerListener timerListener;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTimer();
    }

    private void initTimer() {
        // One timer, made once in the constructor, is reused by every start. It ticks each second,
        // and integer division shows 59500 ms left as "59s".
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                TimerTextView.this.setText(millisUntilFinished / 1000 + "s");
            }

            public void onFinish() {
                isTiming = false;
                TimerTextView.this.setEnabled(true);
                timerListener.onFinish();
            }
        };
    }

    public void startTimer(TimerListener listener) {
        // A running countdown is cancelled first, so a second start begins again from 60 seconds.
        if (isTiming) {
            timer.cancel();
        }
        isTiming = true;
        setEnabled(false);
        // The listener is replaced before start, so onFinish reports to the latest caller.
        timerListener = listener;
        timer.start();
    }

    public boolean isTiming(){
        return isTiming;
    }
    /**
     * Stops the countdown and clears the flag; CountDownTimer.cancel does not run onFinish, so the
     * listener is not notified.
     */
    public void cancel(){
        timer.cancel();
        isTiming = false;
    }

    public interface TimerListener {
        void onFinish();
    }

}
