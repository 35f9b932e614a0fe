package com.galrito.booking.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView for short tip lines (the hotel count on the result page).
 */
public class TipTextView extends AppCompatTextView {

    public TipTextView(Context context) {
        super(context);
    }

    public TipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
