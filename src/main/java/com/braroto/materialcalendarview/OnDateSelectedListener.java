package com.braroto.materialcalendarview;

import android.support.annotation.NonNull;

/**
 * Listen for calendar selection changes
 */
public interface OnDateSelectedListener {
    /**
     * Called when the user selects or deselects a calendar day
     *
     * @param widget The MaterialCalendarView that the date was selected in
     * @param date The CalendarDay that was clicked
     * @param selected True if the day is now selected
     */
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
