/*
 * Reserves room for a square icon at the right by widening the right padding, and draws a stroked
 * eye there after the text. A touch released inside that padding flips pwdVisible, which swaps the
 * transformation method between shown and hidden text. The cursor position is saved before the
 * swap and restored after it.
 */
package com.galrito.booking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A password field with an eye icon at its right end. The text starts hidden; a tap on the icon
 * shows it, the next tap hides it again.
 */
public class PasswordToggleEditText extends AppCompatEditText {

    private static final float ICON_DP = 24;
    private final int iconSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF eye = new RectF();
    private boolean pwdVisible = false;

    public PasswordToggleEditText(Context context) {
        this(context, null);
    }

    public PasswordToggleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconSize = (int) (ICON_DP * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(Color.GRAY);
        // Added to any existing right padding, so the text never runs under the icon and the touch
        // test matches the icon area.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + iconSize, getPaddingBottom());
        applyPwdVisible();
    }

    private void applyPwdVisible() {
        // getSelectionEnd returns -1 when there is no selection, hence the check before restoring
        // it.
        int selection = getSelectionEnd();
        setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        if (selection >= 0) {
            setSelection(selection);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is tested, so the down and move events before it still reach the normal
        // handling. A release in the icon area is consumed and does not place the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth() - getPaddingRight()) {
            pwdVisible = !pwdVisible;
            applyPwdVisible();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adding the scroll offsets keeps the icon fixed while the text scrolls. The icon's box
        // starts at the right edge of the text area.
        float cx = getScrollX() + getWidth() - getPaddingRight() + iconSize / 2f;
        float cy = getScrollY() + getHeight() / 2f;
        // The eye is 80% of iconSize wide and half that tall. For example, 24 dp at density 2
        // gives iconSize 48, half 19.2, and an oval 38.4 by 19.2 px.
        float half = iconSize / 2f * 0.8f;
        eye.set(cx - half, cy - half / 2, cx + half, cy + half / 2);
        canvas.drawOval(eye, paint);
        canvas.drawCircle(cx, cy, half / 4, paint);
        // The slash is drawn while the text is hidden.
        if (!pwdVisible) {
            canvas.drawLine(cx - half, cy + half / 1.5f, cx + half, cy - half / 1.5f, paint);
        }
    }
}
