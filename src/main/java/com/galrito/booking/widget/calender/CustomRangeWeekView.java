/*
 * Week-row counterpart of the month range view, with the same radius sizing, pill-band selection,
 * scheme ring and text-paint choice. Its cells sit in a single row, so no y argument is passed and
 * every vertical position is measured from the top of the view.
 */
package com.galrito.booking.widget.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

/**
 *
 * 自定义
 *
 */
public class CustomRangeWeekView extends RangeWeekView {

    private int mRadius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Same integer sizing as the month view: a 108×90 cell gives 90/5*2 = 36.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {

        // Y is the vertical centre of the one row and Y1 is half the cell width, so selectedX is
        // the cell's horizontal centre.
        int Y = mItemHeight / 2;
        int Y1 = mItemWidth / 2;
        int selectedX = x + Y1;

        // A day with selected neighbours on both sides gets a full-width band. The last day of a
        // range gets the left half plus a circle, the first day the right half plus a circle, and
        // a lone day only the circle.
        if (isSelectedPre) {
            if (isSelectedNext) {
                canvas.drawRect(x, Y - mRadius, x + mItemWidth, Y + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, Y - mRadius, selectedX, Y + mRadius, mSelectedPaint);
                canvas.drawCircle(selectedX, Y, mRadius, mSelectedPaint);
            }
        } else {
            if (isSelectedNext) {
                canvas.drawRect(selectedX, Y - mRadius, x + mItemWidth, Y + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(selectedX, Y, mRadius, mSelectedPaint);
        }

        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int Y1 = mItemWidth / 2;
        int Y = mItemHeight / 2;
        canvas.drawCircle(x + Y1, Y, mRadius, mSchemePaint);
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        // The local copy shadows the field; with a single row the baseline needs no y offset.
        float mTextBaseLine = this.mTextBaseLine;
        int cx = x +  mItemWidth / 2;
        /*是否在可选范围内*/
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        // The select paint always wins. Otherwise today's paint comes next, and only in-month,
        // in-range days that onCalendarIntercept does not reject get the scheme or current-month
        // paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine,
                    mSelectTextPaint);
        } else if (hasScheme) {

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable  ? mSchemeTextPaint :
                                    mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable  ? mCurMonthTextPaint :
                                    mOtherMonthTextPaint);
        }
    }
}
