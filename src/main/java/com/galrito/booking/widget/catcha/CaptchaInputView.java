/*
 * Hides the normal EditText look, with no background and no cursor, and paints its own. The width
 * between the paddings is split into count equal cells, each with a square box centred in it. The
 * first boxes, one per character of text, show that character or a dot. setBoxes sets the count,
 * box size and length limit together, so the drawn boxes and the accepted text stay the same
 * length.
 */
package com.galrito.booking.widget.catcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A digit code field drawn as a row of boxes, one digit per box. It takes 4 digits (the SMS code),
 * or 6 after setSmallSixChecks (the pay password); the text can never grow past the box count, so
 * a TextWatcher sees the full length exactly when every box is filled. setPwdVisible(false) shows
 * dots instead of the digits.
 */
public class CaptchaInputView extends AppCompatEditText {

    private static final float BOX_DP = 48;
    private static final float SMALL_BOX_DP = 40;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count = 4;
    private float boxSize;
    private boolean pwdVisible = true;

    public CaptchaInputView(Context context) {
        this(context, null);
    }

    public CaptchaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setBoxes(4, BOX_DP);
    }

    private void setBoxes(int count, float boxDp) {
        this.count = count;
        boxSize = boxDp * density;
        // Replaces any other input filters with this single length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        // The minimum height fits one box plus the vertical padding; 48 dp at density 2 is 96 px
        // plus padding.
        setMinHeight((int) boxSize + getPaddingTop() + getPaddingBottom());
        textPaint.setTextSize(boxSize / 2);
        requestLayout();
        invalidate();
    }

    public void setSmallSixChecks() {
        setBoxes(6, SMALL_BOX_DP);
    }

    public void setPwdVisible(boolean pwdVisible) {
        this.pwdVisible = pwdVisible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 400 with 20 px padding on each side and 4 boxes gives cells of 90 px.
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        // The side is the smallest of boxSize, 85% of a cell and the inner height. With cell 90
        // and boxSize 96, that is 76.5, leaving a gap between boxes.
        float side = Math.min(boxSize, Math.min(cell * 0.85f, getHeight() - getPaddingTop() - getPaddingBottom()));
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        canvas.save();
        // Translating by the scroll offset cancels any text scroll, so the boxes stay in place.
        canvas.translate(getScrollX(), getScrollY());
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            canvas.drawRect(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2, boxPaint);
            if (i < length) {
                if (pwdVisible) {
                    // ascent is negative, so this baseline puts the middle of the glyph's ascent
                    // and descent on cy.
                    float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
                    canvas.drawText(String.valueOf(text.charAt(i)), cx, baseline, textPaint);
                } else {
                    // The dot radius is an eighth of the box side, and the dot uses textPaint, so
                    // it takes the text colour.
                    canvas.drawCircle(cx, cy, side / 8, textPaint);
                }
            }
        }
        canvas.restore();
    }
}
