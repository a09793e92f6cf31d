package com.braroto.materialcalendarview;

/**
 * Expose necessary details of a date range index
 */
interface DateRangeIndex {
    int getCount();

    CalendarDay getItem(int position);

    /**
     * Counterpart of getItem: the position at which the given day sits.
     */
    int indexOf(CalendarDay day);
}
