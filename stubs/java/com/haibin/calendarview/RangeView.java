// Stand-in for the haibin CalendarView's day-grid base (library not served): paints, cell sizes, taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

abstract class RangeView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    /**
     * Colors and the 15sp text size are fixed here, whereas the library takes them from the
     * CalendarView's layout attributes.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xff333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xffcccccc);
    protected Paint mCurDayTextPaint = textPaint(0xffff5a00);
    protected Paint mSelectTextPaint = textPaint(0xffffffff);
    protected Paint mSchemeTextPaint = textPaint(0xff333333);
    protected Paint mSchemePaint = fillPaint(0xffff9800);
    protected Paint mSelectedPaint = fillPaint(0xff745d5c);
    CalendarView delegate;
    List<Calendar> items = new ArrayList<>();

    RangeView(Context context) {
        super(context);
    }

    private Paint textPaint(int color) {
        Paint p = fillPaint(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    void setup(CalendarView delegate, List<Calendar> items) {
        this.delegate = delegate;
        this.items = items;
        requestLayout();
        invalidate();
    }

    int rows() {
        return items.size() / 7;
    }

    /** Whether a cell may show as selected and take taps. */
    abstract boolean active(Calendar calendar);

    abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean selected, boolean selectedPre, boolean selectedNext);

    protected void onPreviewHook() {
    }

    protected boolean isInRange(Calendar calendar) {
        return delegate != null && delegate.isInRange(calendar);
    }

    protected boolean onCalendarIntercept(Calendar calendar) {
        return delegate != null && delegate.isIntercepted(calendar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (52 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows() * rowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rows() == 0 || delegate == null) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows();
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            boolean selected = active(c) && delegate.isSelected(c);
            drawCell(canvas, c, (i % 7) * mItemWidth, (i / 7) * mItemHeight, selected,
                    selected && delegate.isSelected(c.plusDays(-1)), selected && delegate.isSelected(c.plusDays(1)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int col = Math.min((int) (event.getX() / mItemWidth), 6);
            int index = (int) (event.getY() / mItemHeight) * 7 + col;
            if (index >= 0 && index < items.size() && active(items.get(index))) {
                delegate.onDayClick(items.get(index));
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
