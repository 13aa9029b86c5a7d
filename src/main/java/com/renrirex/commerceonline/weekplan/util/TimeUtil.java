package com.renrirex.commerceonline.weekplan.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Week arithmetic for week plans. A week runs from Monday to Sunday; an offset counts weeks from
 * the current one (0 this week, -1 last week, 1 next week).
 */
public class TimeUtil {

    /** Week number of the year that holds the date, weeks starting on Monday. */
    public static int getWeekOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        c.setTime(date);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /** Monday of the week at the given offset from the current week. */
    public static Date getFirstDayOfWeek(int weekOffset) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.add(Calendar.WEEK_OF_YEAR, weekOffset);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return c.getTime();
    }

    /** Sunday of the week at the given offset from the current week. */
    public static Date getLastDayOfWeek(int weekOffset) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.add(Calendar.WEEK_OF_YEAR, weekOffset);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return c.getTime();
    }
}
