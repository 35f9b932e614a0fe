// Stand-in for SwipeBackLayout's SwipeBackActivity (library not served): a swipe from the left edge finishes the activity.
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tracks the edge swipe in dispatchTouchEvent, offering none of the library's getSwipeBackLayout
 * or setSwipeBackEnable; a release past a third of the width snaps the window back and finishes,
 * without the library's slide-out animation.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View decor = getWindow().getDecorView();
        float dx = ev.getRawX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                tracking = downX <= 20 * getResources().getDisplayMetrics().density;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                    float dy = Math.abs(ev.getRawY() - downY);
                    if (dy > slop && dy > dx) {
                        tracking = false;
                    } else if (dx > slop) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    decor.setTranslationX(Math.max(dx, 0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (dragging) {
                    dragging = false;
                    decor.setTranslationX(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > decor.getWidth() / 3f) finish();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
