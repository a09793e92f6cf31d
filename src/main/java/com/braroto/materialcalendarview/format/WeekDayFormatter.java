package com.braroto.materialcalendarview.format;

import com.braroto.materialcalendarview.CalendarUtils;

/**
 * Format a day name in MaterialCalendarView's week labels
 */
public interface WeekDayFormatter {

    /**
     * Default week day formatter
     */
    public static final WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());

    /**
     * Format a day name
     *
     * @param dayOfWeek Calendar.SUNDAY-Calendar.SATURDAY
     */
    CharSequence format(int dayOfWeek);
}
