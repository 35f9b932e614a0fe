/*
 * Draws each day cell of a month grid for a range-selection calendar built on RangeMonthView.
 * onPreviewHook sizes the shared radius from the cell size. onDrawSelected then paints a
 * pill-shaped band that joins neighbouring selected days. onDrawScheme outlines marked days with a
 * ring, and onDrawText picks a text paint from selection, marking, today, month and bookability.
 */
package com.galrito.booking.widget.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * 自定义
 */
public class CustomRangeMonthView extends RangeMonthView {

    /**
     * Radius in pixels of the selection circle. It is also the half-height of the joining band and
     * the scheme ring.
     */
    private int mRadius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs before the multiply, so a 108×90 cell gives 90/5 = 18, then 18*2 =
        // 36. A 94-pixel side also gives 36, not 37.6. STROKE turns the scheme paint into an
        // outline ring.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制背景
     *
     * @param canvas         canvas
     * @param calendar       日历calendar
     * @param x              日历Card x起点坐标
     * @param y              日历Card y起点坐标
     * @param hasScheme      是否有标记
     * @param isSelectedPre  前一天是否选中
     * @param isSelectedNext 后一天是否选中
     * @return 始终为false
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        // Cell centre: with x=0, y=90 and a 108×90 cell it is (54, 135).
        int selectedX = x + mItemWidth / 2;
        int selectedY = y + mItemHeight / 2;

        // Inside a range the band spans the full cell width, so it touches both neighbours. The
        // last day gets only the left half of the band plus a cap circle.
        if (isSelectedPre) {
            if (isSelectedNext) {
                canvas.drawRect(x, selectedY - mRadius,
                        x + mItemWidth, selectedY + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, selectedY - mRadius, selectedX, selectedY + mRadius, mSelectedPaint);
                canvas.drawCircle(selectedX, selectedY, mRadius, mSelectedPaint);
            }
        } else {
            // The first day of a range gets the right half of the band; it and a lone selected day
            // both get the circle below.
            if (isSelectedNext) {
                canvas.drawRect(selectedX, selectedY - mRadius, x + mItemWidth, selectedY + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(selectedX, selectedY, mRadius, mSelectedPaint);
        }

        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is measured from the cell top, so adding y moves it into this row.
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        /*是否在可选范围内*/
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        // Selected text always uses the select paint. Otherwise today's paint wins even for
        // out-of-range or intercepted days, and only an in-month, in-range day not rejected by
        // onCalendarIntercept gets the scheme or current-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable  ? mSchemeTextPaint :
                                    mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable  ? mCurMonthTextPaint :
                                    mOtherMonthTextPaint);
        }
    }


}
