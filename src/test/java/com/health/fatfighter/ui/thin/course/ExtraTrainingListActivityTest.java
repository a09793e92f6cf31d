/*
 * Checks the extra-training list: its category pager, the per-category list requests, and joining
 * a course from the all-plan screen opened from a row. The first list.do request carries no
 * courseClassify. Because the pager preloads the neighbouring tab, a later request carries that
 * tab's category type. The join step uses the all-plan screen in its course-selection mode.
 */
package com.health.fatfighter.ui.thin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class ExtraTrainingListActivityTest extends AppTestCase {

    @Test
    public void categoryTabsListCoursesAndJoinOne() {
        CourseAllPlanActivityTest.login();
        Activity home = CourseAllPlanActivityTest.caller();
        ExtraTrainingListActivity.startAct(home);
        ExtraTrainingListActivity act = Robolectric.buildActivity(ExtraTrainingListActivity.class,
                CourseAllPlanActivityTest.opened(home)).setup().get();
        // Runs posted work so that the first tab's list request has been sent.
        ShadowLooper.idleMainLooper();
        String list = "app/3010000/thin/expand/course/list.do";
        assertNull(backend.posted(list).get(0).get("courseClassify"));
        assertEquals(7, act.viewPager.getAdapter().getCount());

        RecyclerView rows = act.findViewById(R.id.recycler_view);
        // Measures and lays out the list by hand so it creates its row views; with no children,
        // getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        View first = rows.getChildAt(0);
        first.findViewById(R.id.root_view).performClick();
        Intent plan = shadowOf(act).getNextStartedActivity();
        assertEquals(CourseAllPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("x1", plan.getStringExtra("courseId"));
        // The row opens the all-plan screen with that course's id and the isFromCourseSelecte
        // flag, which makes the join button visible there.
        assertTrue(plan.getBooleanExtra("isFromCourseSelecte", false));

        CourseAllPlanActivity planAct = Robolectric.buildActivity(CourseAllPlanActivity.class, plan).setup().get();
        assertEquals(View.VISIBLE, planAct.tvJoin.getVisibility());
        planAct.tvJoin.performClick();
        // Joining posts join.do for x1 and then hides the button.
        assertEquals("x1", backend.posted("app/3010000/thin/expand/course/join.do").get(0).getString("courseId"));
        assertEquals(View.GONE, planAct.tvJoin.getVisibility());

        // the pager also loads the next tab, "腰腹", whose type is 6
        assertEquals("腰腹", act.viewPager.getAdapter().getPageTitle(1));
        assertEquals(6, (int) backend.posted(list).get(1).getInteger("courseClassify"));
    }
}
