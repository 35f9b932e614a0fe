/*
 * One test sizes a PasswordToggleEditText to 600 by 100 pixels, then taps it with synthetic touch
 * events near the left edge and near the right edge. After each tap it checks which transformation
 * method is active and that the text survives each toggle.
 */
package com.galrito.booking.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The password field starts hidden; a tap on its eye icon toggles visibility, a tap on the text does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordToggleEditTextTest {

    /**
     * A tap is a down event and an up event 50 ms later at the same point, with y 50 the vertical
     * middle of the 100-pixel view; both events are recycled after dispatch.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 50, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    @Test
    public void iconTapTogglesVisibilityAndKeepsTheText() {
        PasswordToggleEditText view = new PasswordToggleEditText(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(600, 100));
        view.setText("secret1");
        // Measure and layout give the view real bounds, which a tap position needs in order to
        // fall on the text or on the icon.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 100);
        assertTrue(view.getTransformationMethod() instanceof PasswordTransformationMethod);

        tap(view, 20);
        assertTrue(view.getTransformationMethod() instanceof PasswordTransformationMethod);

        // x 595 is 5 pixels inside the right edge, where the eye icon sits, while x 20 was on the
        // text.
        tap(view, 595);
        assertTrue(view.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals("secret1", view.getText().toString());

        tap(view, 595);
        assertTrue(view.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("secret1", view.getText().toString());
    }
}
