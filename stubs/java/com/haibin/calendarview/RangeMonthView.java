// Stand-in for the haibin CalendarView's range month page (library not served): six weeks of days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The library's RangeMonthView is abstract and leaves the drawing hooks to the app; this one is
 * concrete and draws a circle and the day number itself.
 */
public class RangeMonthView extends RangeView {

    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    boolean active(Calendar calendar) {
        return calendar.isCurrentMonth();
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean selected, boolean selectedPre, boolean selectedNext) {
        if (selected) onDrawSelected(canvas, calendar, x, y, false, selectedPre, selectedNext);
        onDrawText(canvas, calendar, x, y, false, selected);
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
        return false;
    }

    /** Marks (schemes) are never set by the app, so this hook is not called. */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine + y,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : calendar.isCurrentMonth() && isInRange(calendar) && !onCalendarIntercept(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
