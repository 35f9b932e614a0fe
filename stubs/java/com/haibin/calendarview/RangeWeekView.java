// Stand-in for the haibin CalendarView's range week row (library not served): one row of seven days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends RangeView {

    public RangeWeekView(Context context) {
        super(context);
    }

    @Override
    boolean active(Calendar calendar) {
        return true;
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean selected, boolean selectedPre, boolean selectedNext) {
        if (selected) onDrawSelected(canvas, calendar, x, false, selectedPre, selectedNext);
        onDrawText(canvas, calendar, x, false, selected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    /** Marks (schemes) are never set by the app, so this hook is not called. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
