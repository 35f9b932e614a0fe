// Stand-in for TwinklingRefreshLayout (pull-to-refresh layout, library not served): a FrameLayout around its list.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int pullDistance;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    // 1 while pulling down at the top, -1 while pulling up at the end
    private int dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = DensityUtil.dp2px(context, 60);
    }

    public void setHeaderView(View view) {
        headerView = place(headerView, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottomView = place(bottomView, view, Gravity.BOTTOM);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void startRefresh() {
        refreshing = true;
        setShown(headerView, true);
        if (listener != null) listener.onRefresh(this);
    }

    private void startLoadmore() {
        loading = true;
        setShown(bottomView, true);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        setShown(headerView, false);
    }

    public void finishLoadmore() {
        loading = false;
        setShown(bottomView, false);
    }

    private void setShown(View view, boolean shown) {
        if (view != null) view.setVisibility(shown ? VISIBLE : GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) return child;
        }
        return null;
    }

    private void checkDrag(float dy) {
        if (refreshing || loading || dragging != 0) return;
        View content = content();
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            dragging = 1;
        } else if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            dragging = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(dy);
                // Only the content moves, by half the drag; the header stays hidden until release,
                // whereas the library reveals it as the pull grows.
                if (dragging != 0 && content != null) content.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                // Release past pullDistance starts refresh or load-more at once and shorter pulls
                // snap straight back, with none of the library's settle animations.
                if (up && dragging == 1 && dy >= pullDistance) {
                    startRefresh();
                } else if (up && dragging == -1 && -dy >= pullDistance) {
                    startLoadmore();
                }
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
