/*
 * Builds picker wheels in code and turns their positions back into values. setStartYear and
 * setEndYear are stored first, then setPicker clears the container and builds the wheels for the
 * fixed Type. Only the wheels of that type exist, and every other wheel field is null. The getters
 * read the live wheel positions, or the stored hour and minute when no such wheel exists. In date
 * mode, moving the year or month refills the day wheel and then informs the OnDateSelectListener.
 */
package com.braroto.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.braroto.pickerview.TimePickerView;
import com.braroto.timerpickview.AbstractWheelTextAdapter;
import com.braroto.timerpickview.OnWheelChangedListener;
import com.braroto.timerpickview.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The wheels of a time picker, built in code inside the given container view (a horizontal
 * LinearLayout; anything in it is replaced). Which wheels appear depends on the
 * {@link TimePickerView.Type}:
 * <ul>
 * <li>YEAR_MONTH_DAY: year (start to end year), month, and day (the days of that month);</li>
 * <li>HOURS_MINS: hour 00-23 and minute 00-59;</li>
 * <li>HOUR: one wheel of periods 2, 4, 6 and 8 hours;</li>
 * <li>HEIGHT: one wheel of heights from the start to the end "year", in cm.</li>
 * </ul>
 */
public class WheelTime {

    /**
     * Format of {@link #getSelectedTime()}.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Default bounds of the year wheel. HEIGHT uses the same two fields as its bounds in cm, so
     * set them before setPicker.
     */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    /**
     * Item i of the HOUR wheel shows HOUR_PERIODS[i] hours. For example, index 2 is 6 hours.
     */
    private static final int[] HOUR_PERIODS = {2, 4, 6, 8};

    private final View view;
    private final TimePickerView.Type type;

    /**
     * Only the wheels of the current type are non-null. Each build method sets all the others to
     * null.
     */
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private WheelView wvHours;
    private WheelView wvMins;
    /**
     * The single wheel of the HOUR and HEIGHT types.
     */
    private WheelView wvSingle;

    /**
     * The getters add this to the year or height wheel index. The built wheels are not rebuilt, so
     * change it only before setPicker.
     */
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    /**
     * Index of the day-of-plan wheel for callers that report it; no such wheel is shown.
     */
    private int day1Index = 0;
    /**
     * Stored from setPicker, and returned when there is no hour or minute wheel to read.
     */
    private int hour = 0;
    private int minute = 0;
    /**
     * Applies to wheels built later. setCyclic also applies it to the wheels that already exist.
     */
    private boolean cyclic = false;

    private OnDateSelectListener onDateSelectListener;

    /**
     * Told each time the year, month or day wheel settles on a new date.
     */
    public interface OnDateSelectListener {
        void onDateSelected(Date date);
    }

    public WheelTime(View view, TimePickerView.Type type) {
        this.view = view;
        this.type = type;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    /**
     * Selects a date and time; month is 0-based as in {@link Calendar}. For HEIGHT the year is
     * the height.
     */
    public void setPicker(int year, int month, int day, int h, int m) {
        // Stored before building, so the types without time wheels still report the requested hour
        // and minute.
        this.hour = h;
        this.minute = m;
        switch (type) {
            case YEAR_MONTH_DAY:
                buildDateWheels(year, month, day);
                break;
            case HOURS_MINS:
                buildTimeWheels(h, m);
                break;
            case HOUR:
                // The HOUR wheel always starts on its first period (2 hours). The six-argument
                // form can select another one.
                buildSingleWheel(periodTexts(), 0);
                break;
            case HEIGHT:
                // Example: with bounds 140 to 200 cm, a height of 170 selects index 30. A height
                // of 250 is clamped to 200, which is index 60.
                buildSingleWheel(rangeTexts(startYear, endYear, ""), clamp(year, startYear, endYear) - startYear);
                break;
        }
    }

    /**
     * Selects the day-of-plan index, hour and minute (HOURS_MINS); for HEIGHT the first value
     * is the height.
     */
    public void setPicker(int d, int h, int m) {
        // For HEIGHT the first argument is the height itself, not a day index.
        if (type == TimePickerView.Type.HEIGHT) {
            setPicker(d, 0, 0, 0, 0);
            return;
        }
        // The date wheels, if shown, start on today's date.
        Calendar calendar = Calendar.getInstance();
        this.day1Index = d;
        setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), h, m);
    }

    /**
     * As the five-value form, and selects item index of the HOUR wheel.
     */
    public void setPicker(int year, int month, int day, int h, int m, int index) {
        setPicker(year, month, day, h, m);
        if (wvSingle != null && type == TimePickerView.Type.HOUR) {
            // Clamped to 0..3, the valid indexes of HOUR_PERIODS.
            wvSingle.setCurrentItem(clamp(index, 0, HOUR_PERIODS.length - 1));
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // The array may contain nulls for wheels this type never built, and those are skipped.
        for (WheelView wheel : new WheelView[]{wvYear, wvMonth, wvDay, wvHours, wvMins, wvSingle}) {
            if (wheel != null) {
                wheel.setCyclic(cyclic);
            }
        }
    }

    /**
     * The chosen date and time as "yyyy-MM-dd HH:mm" (see {@link #dateFormat}); types without a
     * date use today.
     */
    public String getSelectedTime() {
        // Starts from today, so the types without date wheels still give a complete date and time.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = hour;
        int m = minute;
        if (type == TimePickerView.Type.YEAR_MONTH_DAY && wvYear != null) {
            // Example: startYear 1900 with index 124 gives 2024.
            year = startYear + wvYear.getCurrentItem();
            month = wvMonth.getCurrentItem();
            // Day item 0 is the 1st of the month.
            day = wvDay.getCurrentItem() + 1;
        } else if (type == TimePickerView.Type.HOURS_MINS && wvHours != null) {
            h = wvHours.getCurrentItem();
            m = wvMins.getCurrentItem();
        }
        // The month is 0-based in Calendar, so 1 is added. Locale.US keeps the digits ASCII so
        // that dateFormat can parse the result.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, h, m);
    }

    /**
     * The text of the chosen value: "HH:mm" for HOURS_MINS, the period such as "2小时" for HOUR,
     * the height for HEIGHT, and "yyyy-MM-dd" for YEAR_MONTH_DAY.
     */
    public String getHourMinTime() {
        switch (type) {
            case HOURS_MINS:
                // The hour and minute wheels start at 0, so their indexes are the hour and minute
                // themselves.
                return String.format(Locale.US, "%02d:%02d", getCurrentHourIndex(), getCurrentMinIndex());
            case HOUR:
                // Example: index 1 gives "4小时".
                return HOUR_PERIODS[wvSingle == null ? 0 : wvSingle.getCurrentItem()] + "小时";
            case HEIGHT:
                return String.valueOf(startYear + (wvSingle == null ? 0 : wvSingle.getCurrentItem()));
            default:
                // Keeps the "yyyy-MM-dd" part, the first ten characters of getSelectedTime.
                return getSelectedTime().substring(0, 10);
        }
    }

    public int getCurrentDay1Index() {
        return day1Index;
    }

    /**
     * The hour wheel's index (the hour), or the HOUR wheel's index.
     */
    public int getCurrentHourIndex() {
        // For HOUR this is the period index (0..3), not a number of hours.
        if (type == TimePickerView.Type.HOUR && wvSingle != null) {
            return wvSingle.getCurrentItem();
        }
        return wvHours == null ? hour : wvHours.getCurrentItem();
    }

    public int getCurrentMinIndex() {
        return wvMins == null ? minute : wvMins.getCurrentItem();
    }

    // ------------------------------------------------------------------ building

    private ViewGroup container() {
        // The view must be a ViewGroup or this cast fails. Removing its children means each
        // setPicker replaces the wheels instead of adding more.
        ViewGroup group = (ViewGroup) view;
        group.removeAllViews();
        if (group instanceof LinearLayout) {
            ((LinearLayout) group).setOrientation(LinearLayout.HORIZONTAL);
        }
        return group;
    }

    /**
     * A width of 0 with a weight splits the row by weight. The year wheel, at 1.2, is a little
     * wider than the others at 1. current is clamped into the item range.
     */
    private WheelView addWheel(ViewGroup group, String[] items, int current, float weight) {
        Context context = view.getContext();
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new TextAdapter(context, items));
        wheel.setCyclic(cyclic);
        wheel.setCurrentItem(clamp(current, 0, items.length - 1));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        group.addView(wheel, lp);
        return wheel;
    }

    private void buildDateWheels(int year, int month, int day) {
        ViewGroup group = container();
        wvHours = wvMins = wvSingle = null;
        // The year is clamped once, so the wheel index and the month length both use the same
        // year.
        year = clamp(year, startYear, endYear);
        wvYear = addWheel(group, rangeTexts(startYear, endYear, "年"), year - startYear, 1.2f);
        wvMonth = addWheel(group, rangeTexts(1, 12, "月"), clamp(month, 0, 11), 1f);
        // The day is clamped to the month by addWheel. For example, day 31 in February 2023
        // selects index 27, the 28th.
        wvDay = addWheel(group, rangeTexts(1, daysOf(year, month), "日"), day - 1, 1f);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only a year or month change can alter the number of days. The day wheel is
                // refilled before the listener reads the date, so the day stays valid.
                if (wheel != wvDay) {
                    updateDays();
                }
                notifyDateSelected();
            }
        };
        wvYear.addChangingListener(listener);
        wvMonth.addChangingListener(listener);
        wvDay.addChangingListener(listener);
    }

    /**
     * Refills the day wheel for the chosen year and month, keeping the day where it still
     * exists (31 becomes 30 in April).
     */
    private void updateDays() {
        int year = startYear + wvYear.getCurrentItem();
        int month = wvMonth.getCurrentItem();
        int days = daysOf(year, month);
        // Example: 31 January is index 30. Switching to April (30 days) gives min(30, 29) = 29,
        // the 30th.
        int current = Math.min(wvDay.getCurrentItem(), days - 1);
        wvDay.setViewAdapter(new TextAdapter(view.getContext(), rangeTexts(1, days, "日")));
        wvDay.setCurrentItem(current);
    }

    private void notifyDateSelected() {
        if (onDateSelectListener != null) {
            try {
                // Goes through the formatted string, so the Date carries the stored hour and
                // minute. On a parse failure the listener is not called.
                onDateSelectListener.onDateSelected(dateFormat.parse(getSelectedTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void buildTimeWheels(int h, int m) {
        ViewGroup group = container();
        wvYear = wvMonth = wvDay = wvSingle = null;
        // Two-digit labels, such as "07时", keep all items the same width.
        wvHours = addWheel(group, rangeTexts(0, 23, "时", true), h, 1f);
        wvMins = addWheel(group, rangeTexts(0, 59, "分", true), m, 1f);
    }

    private void buildSingleWheel(String[] items, int current) {
        ViewGroup group = container();
        wvYear = wvMonth = wvDay = wvHours = wvMins = null;
        wvSingle = addWheel(group, items, current, 1f);
    }

    private static String[] periodTexts() {
        String[] items = new String[HOUR_PERIODS.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = HOUR_PERIODS[i] + "小时";
        }
        return items;
    }

    private static String[] rangeTexts(int from, int to, String label) {
        return rangeTexts(from, to, label, false);
    }

    private static String[] rangeTexts(int from, int to, String label, boolean twoDigits) {
        // When to is less than from, this gives an empty array instead of a negative size.
        int count = Math.max(0, to - from + 1);
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            int value = from + i;
            items[i] = (twoDigits ? String.format(Locale.US, "%02d", value) : String.valueOf(value)) + label;
        }
        return items;
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() sets the day of month to 1, so a shorter month cannot roll into the next one.
        // For example, February 2024 gives 29 and February 2023 gives 28.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, clamp(month, 0, 11));
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int clamp(int value, int min, int max) {
        // Example: clamp(13, 0, 11) is 11 and clamp(-2, 0, 11) is 0.
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Serves a fixed array. The wheel asks only for indexes below getItemsCount.
     */
    private static class TextAdapter extends AbstractWheelTextAdapter {
        private final String[] items;

        TextAdapter(Context context, String[] items) {
            super(context);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items[index];
        }
    }
}
