/*
 * Exercises a course's day-diet screen: its intake totals, replacing lunch's dishes, recording
 * lunch as eaten only once, and sharing the day's meals. The screen is started through newIntent
 * from a plain caller activity and built from the captured intent. Lunch is meal type 2 in both
 * the replace and save requests, and the lunch intake text drops from 500 to 450 once the
 * replacement arrives.
 */
package com.health.fatfighter.ui.thin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;

import org.junit.Test;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class TodayDietSolutionActivityTest extends AppTestCase {

    @Test
    public void dayDietReplaceRecordAndShare() {
        CourseAllPlanActivityTest.login();
        Activity home = CourseAllPlanActivityTest.caller();
        home.startActivity(TodayDietSolutionActivity.newIntent(home, "c1", "1", true, 1));
        TodayDietSolutionActivity act = Robolectric.buildActivity(TodayDietSolutionActivity.class,
                CourseAllPlanActivityTest.opened(home)).setup().get();
        assertEquals("1200", ((TextView) act.findViewById(R.id.tv_intake_value)).getText().toString());
        assertEquals("500大卡", act.tvLunchIntake1.getText().toString());
        // The refresh icon on lunch must be visible before it can be tapped to replace dishes.
        assertEquals(View.VISIBLE, act.ivRefreshLunch.getVisibility());

        // Replace lunch's dishes, then record lunch as eaten: the replaced dishes are saved.
        act.ivRefreshLunch.performClick();
        assertEquals(2, (int) backend.posted("app/3020200/thin/course/free/meal/replace.do").get(0).getInteger("mealType"));
        assertEquals("450大卡", act.tvLunchIntake1.getText().toString());
        act.findViewById(R.id.tv_lunch_eat).performClick();
        JSONObject saved = backend.posted("app/3020000/thin/record/course/meal/save.do").get(0);
        assertEquals(2, (int) saved.getInteger("mealType"));
        assertEquals("Fish", saved.getJSONArray("foodList").getJSONObject(0).getString("foodName"));
        assertEquals("1", saved.getJSONArray("foodList").getJSONObject(0).getString("foodType"));
        // Advances the main looper one second so that delayed work after the save runs and the
        // lunch label shows the added text.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("已添加", act.tvLunch.getText().toString());
        // Lunch is recorded once: another tap on its eat button saves nothing more.
        act.findViewById(R.id.tv_lunch_eat).performClick();
        assertEquals(1, backend.posted("app/3020000/thin/record/course/meal/save.do").size());

        // The right title icon shares the day: it posts share/meal/save.do for day "1", then shows
        // a popup window once posted work runs.
        act.findViewById(R.id.base_title_icon_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", backend.posted("app/3010000/thin/course/share/meal/save.do").get(0).getString("courseDays"));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
