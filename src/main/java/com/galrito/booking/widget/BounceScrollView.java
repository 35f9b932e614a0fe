/*
 * Lets a drag pull the content up to 80 dp past either end, and passes every change in vertical
 * offset to one listener.
 */
package com.galrito.booking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled past its ends and springs back, and reports its scroll offset.
 */
public class BounceScrollView extends ScrollView {

    private static final int MAX_OVER_SCROLL_DP = 80;
    private final int maxOverScroll;
    private OnScrollListener onScrollListener;

    public BounceScrollView(Context context) {
        this(context, null);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 dp in pixels, truncated: at density 2.75 this gives 220.
        maxOverScroll = (int) (MAX_OVER_SCROLL_DP * getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Dragging past an end moves half as far; lifting the finger springs back (ScrollView's own springBack).
        int dy = (scrollY < 0 || scrollY > scrollRangeY) && isTouchEvent ? deltaY / 2 : deltaY;
        // Only touch drags get the 80 dp allowance; flings keep the limit ScrollView passed in.
        // Halving uses integer division, so a 5 px drag past an end moves 2 px, and -5 moves -2.
        return super.overScrollBy(deltaX, dy, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, isTouchEvent ? maxOverScroll : maxOverScrollY, isTouchEvent);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new vertical offset. While the content is pulled past an end, it can be
            // below 0 or beyond the scroll range.
            onScrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
