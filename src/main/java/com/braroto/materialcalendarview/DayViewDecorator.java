package com.braroto.materialcalendarview;

/**
 * Use this interface to decorate specific days in a calendar view
 */
public interface DayViewDecorator {

    /**
     * Determine if a day should be decorated
     *
     * @param day candidate day
     * @return true if the day should be decorated
     */
    boolean shouldDecorate(CalendarDay day);

    /**
     * Decorate a day
     *
     * @param view View to decorate
     */
    void decorate(DayViewFacade view);
}
