/*
 * Builds a month calendar entirely in code: a bar with arrows and a title, a week day row and a
 * six by seven grid of checkable day views. Its state lives in a few fields: the first day of the
 * shown month, the selected day, optional min and max days, the show flags and the decorators.
 * Every change, whether from a setter, an arrow or a tap, updates these fields and then calls
 * update, which redraws the whole grid from them. Month listeners are told after that redraw.
 */
package com.braroto.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroto.materialcalendarview.format.DayFormatter;
import com.braroto.materialcalendarview.format.TitleFormatter;
import com.braroto.materialcalendarview.format.WeekDayFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month calendar: a title with previous/next arrows, a row of week day labels and a grid of six
 * weeks starting on Sunday. Tapping a day inside the minimum/maximum range selects it (one day at
 * a time) and tells the {@link OnDateSelectedListener}; changing month tells the
 * {@link OnMonthChangedListener}. {@link DayViewDecorator}s change the look of the days they
 * pick. The views are built in code.
 */
public class MaterialCalendarView extends LinearLayout {

    /**
     * Bit flags, combined with | for setShowOtherDates and tested with & in bindDay.
     */
    public static final int SHOW_NONE = 0;
    public static final int SHOW_OTHER_MONTHS = 1;
    public static final int SHOW_OUT_OF_RANGE = 2;
    public static final int SHOW_DECORATED_DISABLED = 4;

    private static final int DAYS_IN_WEEK = 7;
    private static final int WEEKS = 6;
    private static final int DEFAULT_TILE_DP = 44;
    private static final int DEFAULT_SELECTION_COLOR = Color.parseColor("#49D4BC");

    private final TextView title;
    private final TextView buttonPast;
    private final TextView buttonFuture;
    private final TextView[] weekDayViews = new TextView[DAYS_IN_WEEK];
    /**
     * Row-major: index w * 7 + d is week w, column d, with column 0 on Sunday.
     */
    private final DayView[] dayViews = new DayView[DAYS_IN_WEEK * WEEKS];

    /**
     * Always the first day of the shown month, so equals tells whether two months are the same.
     */
    private CalendarDay currentMonth;
    private CalendarDay selectedDate;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private int showOtherDates = SHOW_NONE;
    /**
     * Sunday is 1 in Calendar; both the grid offset and the week day labels count from it.
     */
    private final int firstDayOfWeek = Calendar.SUNDAY;

    private TitleFormatter titleFormatter;
    private WeekDayFormatter weekDayFormatter = WeekDayFormatter.DEFAULT;
    private final DayFormatter dayFormatter = DayFormatter.DEFAULT;
    private final List<DayViewDecorator> dayViewDecorators = new ArrayList<>();
    /**
     * One facade is reused for every day cell, and bindDay resets it before each one.
     */
    private final DayViewFacade facade = new DayViewFacade();

    private OnDateSelectedListener listener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(false);
        // Tile size in pixels. It sets the arrow squares, the bar height and each week row's
        // height.
        int tile = dp(DEFAULT_TILE_DP);

        LinearLayout topbar = new LinearLayout(context);
        topbar.setOrientation(HORIZONTAL);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        buttonPast = newArrow("‹");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        buttonFuture = newArrow("›");
        topbar.addView(buttonPast, new LayoutParams(tile, tile));
        // Zero width with weight 1 gives the title all the space left between the two arrows.
        topbar.addView(title, new LayoutParams(0, tile, 1f));
        topbar.addView(buttonFuture, new LayoutParams(tile, tile));
        addView(topbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tile));
        buttonPast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious();
            }
        });
        buttonFuture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNext();
            }
        });

        LinearLayout weekRow = new LinearLayout(context);
        weekRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Color.parseColor("#999999"));
            weekDayViews[i] = label;
            // Zero width with weight 1 splits the row into seven equal columns, matching the day
            // cells below.
            weekRow.addView(label, new LayoutParams(0, dp(28), 1f));
        }
        addView(weekRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int w = 0; w < WEEKS; w++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int d = 0; d < DAYS_IN_WEEK; d++) {
                DayView dayView = new DayView(context);
                dayViews[w * DAYS_IN_WEEK + d] = dayView;
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDateClicked((DayView) v);
                    }
                });
                LayoutParams lp = new LayoutParams(0, tile, 1f);
                row.addView(dayView, lp);
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tile));
        }

        // Opens on today's month. update needs currentMonth, so it runs last.
        currentMonth = firstOfMonth(CalendarDay.today());
        update();
    }

    private TextView newArrow(String text) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        arrow.setTextColor(Color.parseColor("#666666"));
        return arrow;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, 44 dp is 66 + 0.5, which gives 66.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static CalendarDay firstOfMonth(CalendarDay day) {
        return CalendarDay.from(day.getYear(), day.getMonth(), 1);
    }

    // ------------------------------------------------------------------ public API

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthListener = listener;
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        this.titleFormatter = titleFormatter;
        updateTitle();
    }

    /**
     * Week day labels starting with Sunday, e.g. {"日", "一", ..., "六"}.
     */
    public void setWeekDayLabels(final CharSequence[] weekDayLabels) {
        this.weekDayFormatter = new WeekDayFormatter() {
            @Override
            public CharSequence format(int dayOfWeek) {
                // dayOfWeek runs from 1 (Sunday) to 7, so the array needs at least seven entries.
                return weekDayLabels[dayOfWeek - 1];
            }
        };
        updateWeekDays();
    }

    /**
     * Which days outside the month or range are shown: a combination of {@link #SHOW_OTHER_MONTHS},
     * {@link #SHOW_OUT_OF_RANGE} and {@link #SHOW_DECORATED_DISABLED}, or {@link #SHOW_NONE}.
     */
    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        update();
    }

    public void setMinimumDate(Date date) {
        minDate = CalendarDay.from(date);
        update();
    }

    public void setMaximumDate(Date date) {
        maxDate = CalendarDay.from(date);
        update();
    }

    /**
     * Selects the day (null clears the selection) without telling the listener.
     */
    public void setSelectedDate(Date date) {
        // Does not move to the selected day's month and does not check the day against the range.
        setSelectedDate(CalendarDay.from(date));
    }

    private void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        update();
    }

    /**
     * Shows the month of the date (null keeps the current month).
     */
    public void setCurrentDate(Date date) {
        setCurrentDate(CalendarDay.from(date));
    }

    private void setCurrentDate(CalendarDay day) {
        if (day == null) {
            return;
        }
        CalendarDay month = firstOfMonth(day);
        // For the same month nothing is redrawn and no listener is told.
        if (!month.equals(currentMonth)) {
            currentMonth = month;
            update();
            // The listener is told after update, so it sees the new title and grid.
            dispatchOnMonthChanged();
        }
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator == null) {
            return;
        }
        dayViewDecorators.add(decorator);
        update();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        if (decorators == null) {
            return;
        }
        for (DayViewDecorator decorator : decorators) {
            if (decorator != null) {
                dayViewDecorators.add(decorator);
            }
        }
        update();
    }

    private void goToPrevious() {
        if (canGoBack()) {
            Calendar calendar = currentMonth.getCalendar();
            // Cloned because getCalendar returns the day's cached calendar, and adding to it
            // directly would change that cache. Calendar.add rolls the year, so January goes back
            // to December of the year before.
            Calendar copy = (Calendar) calendar.clone();
            copy.add(Calendar.MONTH, -1);
            setCurrentDate(CalendarDay.from(copy));
        }
    }

    private void goToNext() {
        if (canGoForward()) {
            Calendar copy = (Calendar) currentMonth.getCalendar().clone();
            copy.add(Calendar.MONTH, 1);
            setCurrentDate(CalendarDay.from(copy));
        }
    }

    private boolean canGoBack() {
        // Compares whole months: with the minimum in March, April may go back and March may not.
        return minDate == null || firstOfMonth(minDate).isBefore(currentMonth);
    }

    private boolean canGoForward() {
        return maxDate == null || firstOfMonth(maxDate).isAfter(currentMonth);
    }

    // ------------------------------------------------------------------ internals

    private void onDateClicked(DayView dayView) {
        CalendarDay day = dayView.getDate();
        // Taps on days outside min and max are ignored; the grid also disables such cells.
        if (day == null || !day.isInRange(minDate, maxDate)) {
            return;
        }
        selectedDate = day;
        // A tapped day from a neighbouring month switches the view to that month before the
        // listener hears of the selection.
        if (day.getMonth() != currentMonth.getMonth() || day.getYear() != currentMonth.getYear()) {
            currentMonth = firstOfMonth(day);
            update();
            dispatchOnMonthChanged();
        } else {
            update();
        }
        if (listener != null) {
            // setSelectedDate never reaches this call, so only taps notify the listener.
            listener.onDateSelected(this, day, true);
        }
    }

    private void dispatchOnMonthChanged() {
        if (monthListener != null) {
            monthListener.onMonthChanged(this, currentMonth);
        }
    }

    private void updateTitle() {
        if (titleFormatter != null) {
            title.setText(titleFormatter.format(currentMonth));
        } else {
            title.setText(currentMonth.getYear() + "-" + (currentMonth.getMonth() + 1));
        }
    }

    private void updateWeekDays() {
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // With Sunday as the first day this is i + 1, so the labels run from Sunday (1) to
            // Saturday (7).
            int dayOfWeek = (firstDayOfWeek - 1 + i) % DAYS_IN_WEEK + 1;
            weekDayViews[i].setText(weekDayFormatter.format(dayOfWeek));
        }
    }

    /**
     * Refills the title, arrows and day grid from the current state.
     */
    private void update() {
        if (currentMonth == null) {
            return;
        }
        updateTitle();
        updateWeekDays();
        buttonPast.setEnabled(canGoBack());
        // Disabled arrows fade to 20% opacity.
        buttonPast.setAlpha(canGoBack() ? 1f : 0.2f);
        buttonFuture.setEnabled(canGoForward());
        buttonFuture.setAlpha(canGoForward() ? 1f : 0.2f);

        Calendar calendar = (Calendar) currentMonth.getCalendar().clone();
        // Days to step back to the week start. A month beginning on Wednesday (4) gives (4 - 1 +
        // 7) % 7 = 3, so the grid starts on the Sunday three days earlier. A month starting on
        // Sunday gives 0.
        int offset = (CalendarUtils.getDayOfWeek(calendar) - firstDayOfWeek + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        calendar.add(Calendar.DATE, -offset);
        // Fills all 42 cells, so the grid always runs on into the following month.
        for (DayView dayView : dayViews) {
            // A new CalendarDay is made per cell, because calendar keeps being advanced.
            CalendarDay day = CalendarDay.from(calendar);
            boolean inMonth = day.getMonth() == currentMonth.getMonth() && day.getYear() == currentMonth.getYear();
            boolean inRange = day.isInRange(minDate, maxDate);
            bindDay(dayView, day, inMonth, inRange);
            calendar.add(Calendar.DATE, 1);
        }
    }

    private void bindDay(DayView dayView, CalendarDay day, boolean inMonth, boolean inRange) {
        // Without the reset, the spans and drawable of the previous cell would carry over.
        facade.reset();
        for (DayViewDecorator decorator : dayViewDecorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        dayView.setDay(day);

        SpannableString label = new SpannableString(dayFormatter.format(day));
        for (Object span : facade.getSpans()) {
            // Each span covers the whole label.
            label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        dayView.setText(label);

        Drawable selection = facade.getSelectionDrawable();
        if (selection != null && selection.getConstantState() != null) {
            // Each cell gets its own mutated copy, so the checked state and bounds of one cell do
            // not affect others that share the decorator's drawable.
            selection = selection.getConstantState().newDrawable(getResources()).mutate();
        }
        // When no decorator set a drawable, a new default is built for this cell, so no drawable
        // is shared.
        dayView.setBackgroundDrawable(selection != null ? selection : defaultSelection());

        boolean showOtherMonths = (showOtherDates & SHOW_OTHER_MONTHS) != 0;
        boolean showOutOfRange = (showOtherDates & SHOW_OUT_OF_RANGE) != 0;
        // Days of the shown month are always visible. Other-month days need SHOW_OTHER_MONTHS and,
        // when out of range, SHOW_OUT_OF_RANGE as well. INVISIBLE keeps the cell's space, so the
        // columns stay aligned.
        boolean visible = (inMonth || showOtherMonths) && (inRange || showOutOfRange || inMonth);
        dayView.setVisibility(visible ? VISIBLE : INVISIBLE);
        // Out-of-range cells are disabled, so they take the disabled text colour and do not get
        // taps.
        dayView.setEnabled(inRange);
        dayView.setChecked(day.equals(selectedDate));
        int normal = inMonth ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB");
        int disabled = Color.parseColor("#D5D5D5");
        // The first matching state wins. A checked day is white even when disabled; otherwise a
        // disabled day gets the disabled colour, and any other day gets the month or other-month
        // colour.
        dayView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_enabled}, {}},
                new int[]{Color.WHITE, disabled, normal}));
    }

    private Drawable defaultSelection() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(DEFAULT_SELECTION_COLOR);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, circle);
        // The empty state set matches everything, so it goes last, behind the checked circle.
        drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }

    /**
     * One day of the grid; checked while selected.
     */
    private static class DayView extends CheckedTextView {

        /**
         * Null until the first update binds the cell.
         */
        private CalendarDay date;

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        void setDay(@NonNull CalendarDay date) {
            this.date = date;
        }

        CalendarDay getDate() {
            return date;
        }
    }
}
