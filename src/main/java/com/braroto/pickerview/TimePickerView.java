/*
 * Holds the wheel-layout choice and the callback shared by the time pickers. WheelTime builds its
 * wheels from Type, and the pickers report the result through OnTimeSelectListener.
 */
package com.braroto.pickerview;

import java.util.Date;

/**
 * Shared types of the time pickers ({@link JYTimeView}, {@link DateSelectView}): which wheels a
 * picker shows, and the listener told about the choice.
 */
public class TimePickerView {

    /**
     * YEAR_MONTH_DAY: year, month and day wheels. HOURS_MINS: hour and minute wheels. HOUR: one
     * wheel of hour periods (2 to 8 hours). HEIGHT: one wheel of heights in cm, whose range is
     * set with the start and end "year".
     */
    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS, HOUR, HEIGHT
    }

    /**
     * A picker may call either method. The String form also gives wheel indexes, so a caller can
     * restore the same selection later.
     */
    public interface OnTimeSelectListener {
        /**
         * The chosen date and time.
         */
        void onTimeSelect(Date date);

        /**
         * The text of the chosen value ("HH:mm", "N小时" or a height) and the indexes of the day,
         * hour and minute wheels.
         */
        void onTimeSelect(String time, int d, int h, int m);
    }
}
