/*
 * Creates calendars cut down to midnight and reads their date fields. CalendarDay and the calendar
 * view use these helpers instead of reading Calendar directly.
 */
package com.braroto.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers shared by the calendar classes.
 */
public class CalendarUtils {

    /**
     * A calendar for now, in the default time zone and locale.
     */
    public static Calendar getInstance() {
        Calendar calendar = Calendar.getInstance();
        // Passing the same calendar as source and target truncates it in place.
        copyDateTo(calendar, calendar);
        return calendar;
    }

    /**
     * A calendar set to the date's day, at midnight.
     */
    public static Calendar getInstance(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time, so the result is today.
        if (date != null) {
            calendar.setTime(date);
        }
        copyDateTo(calendar, calendar);
        return calendar;
    }

    /**
     * Sets "to" to midnight of the day of "from".
     */
    private static void copyDateTo(Calendar from, Calendar to) {
        // The fields are read before clear, because clear would otherwise wipe them.
        int year = getYear(from);
        int month = getMonth(from);
        int day = getDay(from);
        to.clear();
        to.set(year, month, day);
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getDay(Calendar calendar) {
        // Calendar.DATE is the day of the month.
        return calendar.get(Calendar.DATE);
    }

    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
