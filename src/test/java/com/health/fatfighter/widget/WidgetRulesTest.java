/*
 * Checks standalone widgets outside any screen, each built on the application context or on a
 * plain activity. It covers the multi-state view showing one state at a time, the calendar's date
 * selection callback, the wheel time picker's formatted time, the color bar's measured width and
 * the emoji bar's panel. dayCell searches a view tree depth-first for an enabled, clickable text
 * cell that reads a given day.
 */
package com.health.fatfighter.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroto.materialcalendarview.CalendarDay;
import com.braroto.materialcalendarview.MaterialCalendarView;
import com.braroto.materialcalendarview.OnDateSelectedListener;
import com.braroto.pickerview.TimePickerView;
import com.braroto.pickerview.view.WheelTime;
import com.health.fatfighter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void multiStateViewShowsOneStateAtATime() {
        // The content is added as a child. The state views are reached by index through getView: 2
        // holds the empty text and 1 holds the reload button.
        MultiStateView view = new MultiStateView(context);
        View content = new View(context);
        view.addView(content);

        view.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        assertEquals(View.VISIBLE, view.getView(2).getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertNotNull(view.getView(2).findViewById(R.id.tv_empty_desc));
        assertNotNull(view.getView(1).findViewById(R.id.error_reload_btn));

        view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, view.getView(2).getVisibility());
        // The content state reads back as 0.
        assertEquals(0, view.getViewState());
    }

    @Test
    public void calendarSelectsTheTappedDay() {
        MaterialCalendarView calendar = new MaterialCalendarView(context);
        // GregorianCalendar months count from 0, so 2 is the third month. CalendarDay.from is
        // checked with the same 2.
        calendar.setCurrentDate(new GregorianCalendar(2026, 2, 1).getTime());
        final List<CalendarDay> picked = new ArrayList<>();
        calendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // The callback also asserts that the tap selects the day rather than deselecting
                // it.
                assertTrue(selected);
                picked.add(date);
            }
        });
        dayCell(calendar, "15").performClick();
        assertEquals(CalendarDay.from(2026, 2, 15), picked.get(0));
    }

    @Test
    public void wheelTimeGivesTheSelectedTime() {
        LinearLayout wheels = new LinearLayout(context);
        WheelTime time = new WheelTime(wheels, TimePickerView.Type.YEAR_MONTH_DAY);
        time.setStartYear(1950);
        time.setEndYear(2030);
        // The month argument 4 counts from 0, so the selected time reads month 05.
        time.setPicker(1990, 4, 20, 0, 0);
        assertEquals("1990-05-20 00:00", time.getSelectedTime());

        WheelTime clock = new WheelTime(new LinearLayout(context), TimePickerView.Type.HOURS_MINS);
        // For HOURS_MINS only the hour and minute count: 7 and 30 give "07:30", padded with zeros.
        clock.setPicker(2026, 0, 1, 7, 30);
        assertEquals("07:30", clock.getHourMinTime());
    }

    @Test
    public void colorViewTakesTheWidthItIsGiven() {
        ColorView bar = new ColorView(context);
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // The width and state value equals 300 only when no too-small state bit is set.
        assertEquals(300, bar.getMeasuredWidthAndState());
    }

    @Test
    public void emojiPanelShowsWhileTheTextHasFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText text = new EditText(activity);
        SingleEmojiBar bar = new SingleEmojiBar(activity);
        root.addView(text);
        root.addView(bar);
        activity.setContentView(root);
        // The edit text is linked and focused before the panel is turned on, matching the rule
        // that the panel shows while the text has focus.
        bar.setEditText(text);
        text.requestFocus();
        bar.setEmotionLayout(View.VISIBLE);
        assertEquals(View.VISIBLE, bar.getEmotionLayoutVisibility());
    }

    /** The cell of the shown month (enabled) that reads the given day. */
    private static View dayCell(View v, String day) {
        // hasOnClickListeners keeps out labels that read the same number but react to no tap, and
        // isEnabled keeps out cells of other months.
        if (v instanceof TextView && day.equals(((TextView) v).getText().toString()) && v.isEnabled()
                && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) v).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
