/*
 * Covers the course plan screen and the day workout screen. Each is built either from the intent
 * that its startAct fired from a plain caller activity, or from a hand-built intent. login() saves
 * a logged-in user before any screen is built. pickListItem and clickInDialog act on the latest
 * dialog, idling the main looper before and after the tap. find walks a view tree depth-first for
 * the first view of a given type.
 */
package com.health.fatfighter.ui.thin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class CourseAllPlanActivityTest extends AppTestCase {

    /**
     * Marks user u1 as logged in and saves it, before any screen reads the user.
     */
    static void login() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
    }

    /** The screen the caller opens from (a plain activity standing for the plan home or record tab). */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes the next intent the given activity started off Robolectric's queue, so each intent is
     * returned once.
     */
    static Intent opened(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void dayRowOpensThatDaysWorkoutOrDiet() {
        login();
        Activity home = caller();
        CourseAllPlanActivity.startAct(home, "c1", "1");
        // Building from the intent startAct produced checks that the extras it sets, c1 and phase
        // 1, reach allPlan.do.
        ActivityController<CourseAllPlanActivity> screen = Robolectric.buildActivity(CourseAllPlanActivity.class, opened(home)).setup();
        CourseAllPlanActivity act = screen.get();
        assertEquals("c1", backend.posted("app/3010000/thin/course/allPlan.do").get(0).getString("courseId"));
        assertEquals("Phase 1", act.midTitleText.getText().toString());
        ListView list = act.pullZoomView.getPullRootView();
        assertEquals(3, act.mCourseAllPlanAdapter.getCount());

        // Position 2 opens the sport solution for day "1" with type 2.
        list.performItemClick(null, 2, 0);
        Intent sport = shadowOf(act).getNextStartedActivity();
        assertEquals(CourseSportSolutionActivity.class.getName(), sport.getComponent().getClassName());
        assertEquals("1", sport.getStringExtra("courseDays"));
        assertEquals(2, sport.getIntExtra("type", 0));

        screen.pause().resume();
        // On the meal tab the same list opens the day's diet instead; position 3 is used here.
        act.rdbAllplanMeal.performClick();
        list.performItemClick(null, 3, 0);
        Intent diet = shadowOf(act).getNextStartedActivity();
        assertEquals(TodayDietSolutionActivity.class.getName(), diet.getComponent().getClassName());
    }

    @Test
    public void quitExtraCourseAndMenstrualSwitch() {
        login();
        CourseAllPlanActivity act = Robolectric.buildActivity(CourseAllPlanActivity.class,
                new Intent().putExtra("courseId", "c1").putExtra("coursePhase", "1")).setup().get();
        // The first item of the right title button's list, then the confirm dialog's left button,
        // quits course c1 and closes the screen.
        act.rightTitleBtn.performClick();
        pickListItem(0);
        clickInDialog(R.id.tv_left_btn);
        assertEquals("c1", backend.posted("app/3010000/thin/expand/course/quit.do").get(0).getString("courseId"));
        assertTrue(act.isFinishing());

        // With a reply of courseKind 3, the same menu steps send the menstrual switch "1" instead
        // of a quit. The quit endpoint must still hold only the earlier request.
        backend.answer("app/3010000/thin/course/allPlan.do", "{\"courseKind\":3,\"phaseName\":\"P\","
                + "\"sportList\":[],\"coursePhaseList\":[]}");
        act = Robolectric.buildActivity(CourseAllPlanActivity.class,
                new Intent().putExtra("courseId", "c3").putExtra("coursePhase", "1")).setup().get();
        act.rightTitleBtn.performClick();
        pickListItem(0);
        clickInDialog(R.id.tv_left_btn);
        assertEquals("1", backend.posted("app/3000000/thin/course/menstrual/switch.do").get(0).getString("menstrualSwitch"));
        assertTrue(backend.posted("app/3010000/thin/expand/course/quit.do").size() == 1);
        assertTrue(act.isFinishing());
    }

    /** Until the day's workout has loaded, the day screen's "全部课程计划" pick opens nothing (and does not crash);
     *  its workout page hides the progress dialog it shows. */
    @Test
    public void dayMenuBeforeTheDayLoaded() {
        login();
        // The workout info reply is an error code, so the day never loads.
        backend.answer("app/3010000/thin/course/sport/info.do", "{\"retCode\":\"SYS0001\"}");
        Activity home = caller();
        CourseSportInfoActivity.startAct(home, "c1", "1");
        CourseSportInfoActivity day = Robolectric.buildActivity(CourseSportInfoActivity.class, opened(home)).setup().get();
        day.findViewById(R.id.base_title_text_right).performClick();
        pickListItem(0);
        // No screen is started, so getNextStartedActivity returns null.
        assertNull(shadowOf(day).getNextStartedActivity());

        // The day screen's first fragment is its workout page.
        CourseSportFragment sport = (CourseSportFragment) day.getSupportFragmentManager().getFragments().get(0);
        sport.showProgressDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        sport.hideProgressDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps an item of the open list dialog. */
    static void pickListItem(int position) {
        // Idle first, so the dialog's views exist before they are searched.
        ShadowLooper.idleMainLooper();
        // The list is found by type in the dialog's decor view, because no id is used to reach it.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, position, 0);
        // Idle again, so the item's reaction, such as a request or the next dialog, has run before
        // the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    static void clickInDialog(int id) {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Checks the given view itself before its children. It returns the first match in depth-first
     * order, or null when the tree has none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
