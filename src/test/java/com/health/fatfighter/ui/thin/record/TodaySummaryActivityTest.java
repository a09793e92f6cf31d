/*
 * Tests the day summary screen, opened from the record tab or from an intent with a date. Its view
 * pager holds three fragments in mFragments: heat difference, intake and burn. Requests are
 * checked through what the inherited backend recorded. The main looper is idled after setup and
 * after paging, so the fragments' loads have run before their views are read.
 */
package com.health.fatfighter.ui.thin.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class TodaySummaryActivityTest extends AppTestCase {

    /** The record home's analysis link opens the day summary with its heat difference, intake and burn pages. */
    @Test
    public void daySummaryShowsItsThreeAnalyses() {
        // Opens the record tab through its own test's helper. The summary link there starts the
        // summary with a date extra.
        RecordIndexFragment f = RecordIndexFragmentTest.openRecordTab();
        f.getView().findViewById(R.id.tv_today_summary).performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
        TodaySummaryActivity summary = Robolectric.buildActivity(TodaySummaryActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        View diff = summary.mFragments[0].getView();
        assertEquals("898", ((TextView) diff.findViewById(R.id.tv_heat_diff)).getText().toString());
        assertEquals("852", ((TextView) diff.findViewById(R.id.tv_food_heat_in)).getText().toString());
        assertEquals("250", ((TextView) diff.findViewById(R.id.tv_sport_heat_out)).getText().toString());
        // Paging to 1 and then 2 creates the intake and burn pages, whose suggestions are read
        // next.
        summary.mViewPager.setCurrentItem(1);
        summary.mViewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("摄入建议：晚餐可少吃一点", ((TextView) summary.mFragments[1].getView()
                .findViewById(R.id.tv_heat_suggest)).getText().toString());
        assertEquals("运动建议：继续保持", ((TextView) summary.mFragments[2].getView()
                .findViewById(R.id.tv_sport_suggest)).getText().toString());
        // The intake request uses the same date that the record tab passed in.
        assertEquals(open.getStringExtra("date"),
                backend.posted("app/3010000/thin/analysis/intake/find.do").get(0).getString("recordDate"));
    }

    /** After a failed week page, a swipe still pages, and asks again for the week that failed. */
    @Test
    public void aFailedWeekPageCanBeSwipedAgain() {
        TodaySummaryActivity summary = Robolectric.buildActivity(TodaySummaryActivity.class,
                new Intent().putExtra("date", "20261216")).setup().get();
        ShadowLooper.idleMainLooper();
        View diff = summary.mFragments[0].getView();
        String chart = "app/3010000/thin/analysis/heat/list.do";
        // The first week request starts three days before the given date.
        assertEquals("20261213", backend.posted(chart).get(0).getString("startTime"));
        // The next chart reply is an error code, so the previous-week tap gets a failed page.
        backend.answer(chart, "{\"retCode\":\"SYS0001\"}");
        diff.findViewById(R.id.per_date).performClick();
        // The previous-week tap still asks for the week seven days earlier.
        assertEquals("20261206", backend.posted(chart).get(1).getString("startTime"));

        backend.answer(chart, null);
        View line = diff.findViewById(R.id.line_chart);
        // A 300-pixel drag to the right on the chart sends a third request. It asks again for the
        // week that failed, so the failed page did not move the chart's week.
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400, 50, 0));
        assertEquals(3, backend.posted(chart).size());
        assertEquals("20261206", backend.posted(chart).get(2).getString("startTime"));
    }
}
