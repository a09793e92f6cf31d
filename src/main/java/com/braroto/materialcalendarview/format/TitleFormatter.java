package com.braroto.materialcalendarview.format;

import com.braroto.materialcalendarview.CalendarDay;

/**
 * Format a title to be displayed in MaterialCalendarView
 */
public interface TitleFormatter {
    /**
     * Returns the title text shown for the given day.
     */
    CharSequence format(CalendarDay instance);
}
