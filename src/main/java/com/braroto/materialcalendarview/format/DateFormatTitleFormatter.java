package com.braroto.materialcalendarview.format;

import com.braroto.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats the title of the calendar. Designed to be used with the {@link SimpleDateFormat} or {@link java.text.DateFormat}
 */
public class DateFormatTitleFormatter implements TitleFormatter {

    /**
     * This instance is shared by every format() call. DateFormat is not synchronized, so use it
     * from one thread.
     */
    private final DateFormat dateFormat;

    /**
     * Create a formatter using the "yyyy MMMM" pattern in the default locale
     */
    public DateFormatTitleFormatter() {
        // Four-digit year followed by the full month name, in the device's default locale.
        dateFormat = new SimpleDateFormat("yyyy MMMM", Locale.getDefault());
    }

    /**
     * Create a formatter using a custom {@link DateFormat}
     *
     * @param format the date format applied to {@link CalendarDay#getDate()}
     */
    public DateFormatTitleFormatter(DateFormat format) {
        this.dateFormat = format;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
