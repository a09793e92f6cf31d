package com.health.fatfighter.ui.thin.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        f.getView().findViewById(R.id.title_layout).findViewById(R.id.base_title_text_right).performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
        CurveActivity curve = Robolectric.buildActivity(CurveActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("60.5", ((TextView) curve.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("单位: kg", ((TextView) curve.findViewById(R.id.tv_unit)).getText().toString());

        curve.findViewById(R.id.waist).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("72", ((TextView) curve.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("单位: cm", ((TextView) curve.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("理想腰围 68cm", ((TextView) curve.findViewById(R.id.tv_nice_value)).getText().toString());
    }
}
