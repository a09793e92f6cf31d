/*
 * Represents a day as three immutable int fields, compared field by field, and builds Calendar or
 * Date objects for it on demand. Instances come from the static from methods, which read the day
 * out of a Calendar or Date through CalendarUtils. The Calendar and Date made for a day are cached
 * after first use.
 */
package com.braroto.materialcalendarview;

import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

/**
 * One calendar day (year, 0-based month, day of month), without a time. Two days are equal when
 * the three fields are.
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    /**
     * Both caches are filled lazily, and the getters return the cached objects themselves. A
     * caller that changes one must clone it first, as MaterialCalendarView does before adding
     * months.
     */
    private transient Calendar _calendar;
    private transient Date _date;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @NonNull
    public static CalendarDay today() {
        return from(CalendarUtils.getInstance());
    }

    @NonNull
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    /**
     * The day of the calendar; null gives null.
     */
    public static CalendarDay from(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // Only year, month and day are kept; the time of day is dropped.
        return from(CalendarUtils.getYear(calendar), CalendarUtils.getMonth(calendar), CalendarUtils.getDay(calendar));
    }

    /**
     * The day of the date in the default time zone; null gives null.
     */
    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        return from(CalendarUtils.getInstance(date));
    }

    public int getYear() {
        return year;
    }

    /**
     * 0 for January, as in {@link Calendar#MONTH}.
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Midnight of this day in the default time zone.
     */
    @NonNull
    public Date getDate() {
        if (_date == null) {
            // Built from the calendar, so both caches describe the same instant.
            _date = getCalendar().getTime();
        }
        return _date;
    }

    @NonNull
    public Calendar getCalendar() {
        if (_calendar == null) {
            _calendar = CalendarUtils.getInstance();
            copyTo(_calendar);
        }
        return _calendar;
    }

    /**
     * Sets the calendar to midnight of this day.
     */
    private void copyTo(@NonNull Calendar calendar) {
        // clear resets hour, minute and the other fields first, so set leaves the time at
        // midnight.
        calendar.clear();
        calendar.set(year, month, day);
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        if (year == other.year) {
            // Compares year, then month, then day, ordering the triple the way a date is read.
            return month == other.month ? day < other.day : month < other.month;
        }
        return year < other.year;
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        if (year == other.year) {
            return month == other.month ? day > other.day : month > other.month;
        }
        return year > other.year;
    }

    /**
     * Whether the day lies between the bounds, inclusive; a null bound does not limit.
     */
    public boolean isInRange(CalendarDay minDate, CalendarDay maxDate) {
        // A day equal to either bound counts as in range, since only a day strictly before the
        // minimum or strictly after the maximum is excluded.
        return !(minDate != null && minDate.isAfter(this)) && !(maxDate != null && maxDate.isBefore(this));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay that = (CalendarDay) o;
        return day == that.day && month == that.month && year == that.year;
    }

    @Override
    public int hashCode() {
        // Months are below 12 and days below 32, so month * 100 + day is at most 1131 and never
        // reaches into the year part. Distinct days therefore give distinct codes.
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
