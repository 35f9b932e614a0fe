// Stand-in for the haibin CalendarView's day model (library not served). Months are 1-based.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Unlike the haibin library's Calendar, which gives public getYear and getMonth getters, this stub
 * keeps year and month readable only inside its own package.
 */
public class Calendar implements Serializable {
    final int year;
    final int month;
    final int day;
    boolean currentMonth;
    boolean currentDay;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    static Calendar of(java.util.Calendar c) {
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    long epochDay() {
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / 86400000L;
    }

    Calendar plusDays(int days) {
        GregorianCalendar c = new GregorianCalendar(year, month - 1, day);
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return of(c);
    }
}
