package com.galrito.booking.widget.stepper;

import android.view.View;

/**
 * Listener on the value has been changed.
 */
public interface SnappingStepperValueChangeListener {
    /**
     * Receives the stepper's view and its new value.
     */
    void onValueChange(View v, int value);
}
