/*
 * Labels each calendar day by formatting its Date with a DateFormat. The default pattern gives the
 * plain day of month.
 */
package com.braroto.materialcalendarview.format;

import android.support.annotation.NonNull;

import com.braroto.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Day labels from a {@link DateFormat}; by default the day of month ("d").
 */
public class DateFormatDayFormatter implements DayFormatter {

    private final DateFormat dateFormat;

    public DateFormatDayFormatter() {
        // Pattern "d" has no padding, so the 5th shows as "5", not "05". The default locale is
        // read once, when the object is built.
        this.dateFormat = new SimpleDateFormat("d", Locale.getDefault());
    }

    @Override
    @NonNull
    public String format(@NonNull CalendarDay day) {
        // The CalendarDay is turned into a Date first, so the label follows that Date's fields.
        return dateFormat.format(day.getDate());
    }
}
