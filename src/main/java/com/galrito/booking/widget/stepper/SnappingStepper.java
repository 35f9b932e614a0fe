/*
 * Builds a minus button, a value label and a plus button in one row. Both buttons step the value
 * through setValue, the single path that clamps the value, updates the label and notifies the
 * listener. setMaxValue re-runs setValue on the current value, so a smaller maximum pulls the
 * value down.
 */
package com.galrito.booking.widget.stepper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "- value +" stepper. The value starts at 1 and always stays within 1..max (max is 1 until
 * setMaxValue). Every change of the value, by a button or by a lower max, is reported to the
 * listener.
 */
public class SnappingStepper extends LinearLayout {

    private static final int MIN_VALUE = 1;
    private final TextView tvValue;
    private int value = MIN_VALUE;
    /**
     * Starts equal to the minimum, so plus has no effect until setMaxValue raises it.
     */
    private int maxValue = MIN_VALUE;
    private SnappingStepperValueChangeListener onValueChangeListener;

    public SnappingStepper(Context context) {
        this(context, null);
    }

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        addView(button(context, "-", -1), new LayoutParams(size, size));
        // A step of 0 marks the value label, which gets no click listener.
        tvValue = button(context, String.valueOf(value), 0);
        addView(tvValue, new LayoutParams(size, size));
        addView(button(context, "+", 1), new LayoutParams(size, size));
    }

    private TextView button(Context context, String text, int step) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        if (step != 0) {
            // Reads the current value at tap time, not when the button was built.
            view.setOnClickListener(v -> setValue(value + step));
        }
        return view;
    }

    private void setValue(int newValue) {
        // Applies the maximum first, then the minimum, so the minimum wins: with max 0, a step to
        // 2 becomes min(2, 0) = 0, then max(1, 0) = 1.
        newValue = Math.max(MIN_VALUE, Math.min(newValue, maxValue));
        // An unchanged value, such as plus tapped at the maximum, neither redraws nor notifies.
        if (newValue == value) {
            return;
        }
        value = newValue;
        tvValue.setText(String.valueOf(value));
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, value);
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Clamps the current value to the new limit: a value of 5 with a new max of 3 becomes 3
        // and is reported.
        setValue(value);
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }
}
