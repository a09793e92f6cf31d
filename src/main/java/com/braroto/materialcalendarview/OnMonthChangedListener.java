package com.braroto.materialcalendarview;

/**
 * Listen for the month changing
 */
public interface OnMonthChangedListener {

  /**
   * Called when the user swipes the calendar to display a new month
   * @param widget {@link MaterialCalendarView} used to swipe months
   * @param date the first day of the currently displayed month
   */
  void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
