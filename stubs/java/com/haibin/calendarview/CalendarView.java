// Stand-in for the haibin CalendarView (library not served).
package com.haibin.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/** Month pages with range selection. The page class is read from the layout attribute month_view (any namespace), else RangeMonthView. */
public class CalendarView extends FrameLayout {

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Only month pages exist here; there is no week or year view as in the library.
     */
    private final ViewPager pager;
    private Class<?> monthViewClass = RangeMonthView.class;
    private final Calendar today = Calendar.of(java.util.Calendar.getInstance());
    private int minKey;
    private int maxKey;
    private int minMonthIndex;
    private int monthCount;
    private Calendar selectStart;
    private Calendar selectEnd;
    private int minSelectRange = -1;
    private int maxSelectRange = -1;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                try {
                    monthViewClass = Class.forName(attrs.getAttributeValue(i));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        // Weeks always start on Sunday with fixed Chinese labels, whereas the library lets the
        // first weekday be set with its week_start_with attribute.
        for (char c : "日一二三四五六".toCharArray()) {
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(c));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 16, 0, 16);
            weekBar.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(weekBar);
        pager = new ViewPager(context);
        // Each page is a fixed six rows of 52dp, whereas the library takes the row height from its
        // calendar_height attribute.
        int pageHeight = (int) (6 * 52 * getResources().getDisplayMetrics().density);
        box.addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, pageHeight));
        addView(box);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int index = minMonthIndex + position;
                if (monthChangeListener != null) monthChangeListener.onMonthChange(index / 12, index % 12 + 1);
            }
        });
        setRange(today.year - 1, 1, 1, today.year + 1, 12, 31);
    }

    public int getCurYear() {
        return today.year;
    }

    public int getCurMonth() {
        return today.month;
    }

    public int getCurDay() {
        return today.day;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        minMonthIndex = minYear * 12 + minMonth - 1;
        monthCount = maxYear * 12 + maxMonth - 1 - minMonthIndex + 1;
        pager.setAdapter(new MonthAdapter());
        int current = today.year * 12 + today.month - 1 - minMonthIndex;
        pager.setCurrentItem(Math.max(0, Math.min(current, monthCount - 1)), false);
    }

    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        Calendar start = new Calendar(startYear, startMonth, startDay);
        Calendar end = new Calendar(endYear, endMonth, endDay);
        if (isInRange(start) && isInRange(end) && start.key() <= end.key()) {
            selectStart = start;
            selectEnd = end;
            refresh();
        }
    }

    /** Allowed length of a range in days, both ends counted. */
    public void setSelectRange(int minRange, int maxRange) {
        minSelectRange = minRange;
        maxSelectRange = maxRange;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    boolean isInRange(Calendar calendar) {
        return calendar.key() >= minKey && calendar.key() <= maxKey;
    }

    boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    boolean isSelected(Calendar calendar) {
        if (selectStart == null) return false;
        int key = calendar.key();
        if (selectEnd == null) return key == selectStart.key();
        return key >= selectStart.key() && key <= selectEnd.key();
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (rangeSelectListener != null) rangeSelectListener.onCalendarSelectOutOfRange(calendar);
            return;
        }
        if (isIntercepted(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        boolean isEnd = selectStart != null && selectEnd == null && calendar.key() >= selectStart.key()
                && (calendar.key() > selectStart.key() || minSelectRange != -1);
        if (isEnd) {
            long days = calendar.epochDay() - selectStart.epochDay() + 1;
            if (minSelectRange != -1 && days < minSelectRange || maxSelectRange != -1 && days > maxSelectRange) {
                if (rangeSelectListener != null) rangeSelectListener.onSelectOutOfRange(calendar, days < minSelectRange);
                return;
            }
            selectEnd = calendar;
        } else {
            selectStart = calendar;
            selectEnd = null;
        }
        refresh();
        if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
    }

    private void refresh() {
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).invalidate();
    }

    private List<Calendar> monthDays(int year, int month) {
        GregorianCalendar first = new GregorianCalendar(year, month - 1, 1);
        Calendar start = Calendar.of(first).plusDays(1 - first.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            Calendar c = start.plusDays(i);
            c.currentMonth = c.year == year && c.month == month;
            c.currentDay = c.key() == today.key();
            days.add(c);
        }
        return days;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Math.max(monthCount, 0);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RangeView view;
            try {
                view = (RangeView) monthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            int index = minMonthIndex + position;
            view.setup(CalendarView.this, monthDays(index / 12, index % 12 + 1));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
