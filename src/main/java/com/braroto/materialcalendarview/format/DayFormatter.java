package com.braroto.materialcalendarview.format;

import android.support.annotation.NonNull;

import com.braroto.materialcalendarview.CalendarDay;

/**
 * Format day labels into strings for {@link DayView}
 */
public interface DayFormatter {

    /**
     * Default formatter
     */
    public static final DayFormatter DEFAULT = new DateFormatDayFormatter();

    /**
     * Format a {@link CalendarDay}
     *
     * @param day day to format
     * @return string display on {@link DayView}
     */
    @NonNull
    String format(@NonNull CalendarDay day);
}
