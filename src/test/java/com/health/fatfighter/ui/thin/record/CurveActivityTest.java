/*
 * Tests the weight and waist curves opened from the record tab's title button. Each case builds
 * the curve screen from the intent the tab started and idles the looper so the data arrives. The
 * first checks the latest value, the unit and the ideal waist line after switching to waist. The
 * second makes a leftward swipe on the chart that must be refused, then checks that switching to
 * waist still loads the waist data.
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

public class CurveActivityTest extends AppTestCase {

    /** The curve button of the record home opens the weight curve; the selector switches to the waist list. */
    @Test
    public void curvesShowWeightThenWaist() {
        RecordIndexFragment f = RecordIndexFragmentTest.openRecordTab();
        // The curve button is the right title text inside the tab's title layout.
        f.getView().findViewById(R.id.title_layout).findViewById(R.id.base_title_text_right).performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
        CurveActivity curve = Robolectric.buildActivity(CurveActivity.class, open).setup().get();
        // Idling delivers the weight data before the shown value is read.
        ShadowLooper.idleMainLooper();
        assertEquals("60.5", ((TextView) curve.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("单位: kg", ((TextView) curve.findViewById(R.id.tv_unit)).getText().toString());

        curve.findViewById(R.id.waist).performClick();
        // Switching curves loads again, so the looper must run before the waist values are read.
        ShadowLooper.idleMainLooper();
        assertEquals("72", ((TextView) curve.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("单位: cm", ((TextView) curve.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("理想腰围 68cm", ((TextView) curve.findViewById(R.id.tv_nice_value)).getText().toString());
    }

    /** A swipe past the current week is refused; picking the waist afterwards still loads the waist curve. */
    @Test
    public void waistAfterARefusedSwipeShowsTheWaistCurve() {
        RecordIndexFragment f = RecordIndexFragmentTest.openRecordTab();
        f.getView().findViewById(R.id.title_layout).findViewById(R.id.base_title_text_right).performClick();
        CurveActivity curve = Robolectric.buildActivity(CurveActivity.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        View chart = curve.findViewById(R.id.blc_chart_view);
        // Down at x 600 and up at x 100 is a 500 px move to the left. Here it is refused because
        // it would pass the current week.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        // The refused swipe must not stop the waist selector from loading its curve.
        curve.findViewById(R.id.waist).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("72", ((TextView) curve.findViewById(R.id.tv_value)).getText().toString());
    }
}
