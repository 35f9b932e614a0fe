/*
 * Clips each draw of the image to a rounded rectangle covering the whole view, then restores the
 * canvas so the clip ends with this view's own drawing. The 5 dp corner radius is converted to
 * pixels on each draw.
 */
package com.galrito.booking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that shows its image with rounded corners (hotel, room and message pictures).
 */
public class RoundAngleImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 5;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: density 3 gives a 15 px radius.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
