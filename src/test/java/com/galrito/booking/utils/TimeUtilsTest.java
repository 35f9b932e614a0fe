/*
 * One check of TimeUtils.getTimeDistance, with a helper that builds exact Dates from calendar
 * fields.
 */
package com.galrito.booking.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** Nights between check-in and check-out, as the booking screens count them. */
public class TimeUtilsTest {

    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds that getInstance takes from the current
        // time; month is zero-based.
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTime();
    }

    @Test
    public void nightsCrossMonthEndAndIgnoreTimeOfDay() {
        // 2024 is a leap year, so 28 Feb to 2 Mar spans 29 Feb and 1 Mar and gives 3 nights,
        // though only 2 days 40 minutes pass.
        assertEquals(3, TimeUtils.getTimeDistance(at(2024, Calendar.FEBRUARY, 28, 23, 30), at(2024, Calendar.MARCH, 2, 0, 10)));
    }
}
