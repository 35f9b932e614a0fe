package com.galrito.booking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content is cut to rounded corners. Round mode 1 rounds all four corners,
 * 3 the top two and 5 the bottom two; any other mode leaves the corners square.
 */
public class RoundRelativeLayout extends RelativeLayout {

    private static final float RADIUS_DP = 8;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int roundMode;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // draw() must run even without a background, so the clip applies to the children.
        setWillNotDraw(false);
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        float r = RADIUS_DP * getResources().getDisplayMetrics().density;
        float top = roundMode == 1 || roundMode == 3 ? r : 0;
        float bottom = roundMode == 1 || roundMode == 5 ? r : 0;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
