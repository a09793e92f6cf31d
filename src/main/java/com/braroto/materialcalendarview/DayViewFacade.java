/*
 * Collects what decorators want for one day: a selection drawable and label spans. The calendar
 * view keeps a single instance, resets it before each day and reads it back after the matching
 * decorators have run.
 */
package com.braroto.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a {@link DayViewDecorator} may change on a day: the drawable shown behind a selected day
 * and spans added to the day's label.
 */
public class DayViewFacade {

    private Drawable selectionDrawable;
    private final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    /**
     * Drawable behind the day; it is drawn in its checked state while the day is selected.
     */
    public void setSelectionDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        // When several decorators set a drawable, the last one to run wins.
        this.selectionDrawable = drawable;
    }

    /**
     * A span (e.g. {@link com.braroto.materialcalendarview.spans.DotSpan}) over the day's label.
     */
    public void addSpan(Object span) {
        if (span != null) {
            // Spans from every matching decorator add up; null spans are dropped.
            spans.add(span);
        }
    }

    void reset() {
        selectionDrawable = null;
        spans.clear();
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }

    List<Object> getSpans() {
        return spans;
    }
}
