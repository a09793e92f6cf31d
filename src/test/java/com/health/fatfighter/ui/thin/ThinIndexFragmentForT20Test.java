/*
 * Drives the running-plan page of the T20 course and the plan-complete screen. Each test closes
 * the shared T20 prefix itself, e.g. T20 + "}" for a plain reply, or T20 + ",\"show\":true}" to
 * add the show flag. The first test follows the day pager, a day card, the extra-training link and
 * the exit dialog back to the plan picker. The second accepts the end-of-plan dialog and checks
 * the summary and exit requests. The third checks that the complete screen keeps its buttons when
 * the summary request fails.
 */
package com.health.fatfighter.ui.thin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.main.MainActivityTest;
import com.health.fatfighter.ui.my.ThinPlanInfoFragment;
import com.health.fatfighter.ui.thin.course.ExtraTrainingListActivity;
import com.health.fatfighter.ui.thin.t20.T20VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ThinIndexFragmentForT20Test extends AppTestCase {

    /**
     * Has no closing brace; each use appends one, optionally after more members.
     */
    static final String T20 = "{\"pageType\":4," + FragmentIndexMainTest.USER + "," + FragmentIndexMainTest.COURSE;

    @Test
    public void runningPlanDayCardsExtraTrainingAndExit() {
        backend.answer("app/3020000/thin/index.do", T20 + "}");
        MainActivity main = MainActivityTest.openMain();
        ThinIndexFragmentForT20 page = (ThinIndexFragmentForT20) FragmentIndexMainTest.planPage(main);
        // 20 pages come from the course's dayCount of 20. Current index 2 is day 3 (courseDays 3),
        // counted from zero.
        assertEquals(20, page.viewPager.getAdapter().getCount());
        assertEquals(2, page.viewPager.getCurrentItem());

        // The pager keeps several day fragments alive at once, so day 3 is found by its
        // selectedDay argument rather than by position.
        ThinPlanInfoFragment day3 = null;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof ThinPlanInfoFragment && f.getArguments().getInt("selectedDay") == 3) {
                day3 = (ThinPlanInfoFragment) f;
            }
        }
        assertEquals("第3天", ((android.widget.TextView) day3.getView().findViewById(R.id.tv_plan_title)).getText().toString());
        assertEquals("260大卡", ((android.widget.TextView) day3.getView().findViewById(R.id.iv_top_intake)).getText().toString());
        // Tapping the day card's top image starts the video player.
        day3.getView().findViewById(R.id.iv_top).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(T20VideoPlayActivity.class.getName(), video.getComponent().getClassName());

        // Runs pending main-thread work before the next tap.
        ShadowLooper.idleMainLooper();
        page.addSportExpandTv.performClick();
        assertEquals(ExtraTrainingListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ShadowLooper.idleMainLooper();
        // The left title button opens a confirmation dialog. Its left button confirms the exit,
        // which posts exit.do once and sends the plan tab back to the picker.
        page.leftTitleBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, backend.posted("app/3020000/thin/plan/exit.do").size());
        assertEquals(FragmentSelectPlanIndex.class, FragmentIndexMainTest.planPage(main).getClass());
    }

    @Test
    public void planEndOpensPlanCompleteAndFinishes() {
        backend.answer("app/3020000/thin/index.do", T20 + ",\"show\":true}");
        MainActivity main = MainActivityTest.openMain();
        // With the show flag, the main screen shows a dialog on opening. Every shown dialog is
        // scanned, and the one holding tv_complete is accepted, whatever order the dialogs were
        // shown in.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.tv_complete) != null) {
                shown.findViewById(R.id.tv_complete).performClick();
            }
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlanCompleteActivity.class.getName(), intent.getComponent().getClassName());

        PlanCompleteActivity complete = Robolectric.buildActivity(PlanCompleteActivity.class, intent).setup().get();
        // Opening the complete screen posts finish.do with the user's current weight, "60.0".
        assertEquals("60.0", backend.posted("app/3020000/thin/plan/finish.do").get(0).getString("weight"));
        assertEquals("已完成T20极速燃脂方案", complete.tvTitle.getText().toString());
        assertEquals("2.5", complete.tvWeightChangeVaule.getText().toString());
        // The bottom-left button exits the plan, posting exit.do once, and closes the screen.
        complete.tvBottomLeft.performClick();
        assertEquals(1, backend.posted("app/3020000/thin/plan/exit.do").size());
        assertTrue(complete.isFinishing());
    }

    @Test
    public void planCompleteShowsItsButtonsWhenTheSummaryFails() {
        // finish.do answers with an error code, so the summary never loads.
        backend.answer("app/3020000/thin/plan/finish.do", "{\"retCode\":\"SYS0001\"}");
        PlanCompleteActivity complete = Robolectric.buildActivity(PlanCompleteActivity.class,
                PlanCompleteActivity.newIntent(RuntimeEnvironment.getApplication(), 2, 165, "60.0", 0, 1)).setup().get();
        // The bottom buttons stay shown even without a summary, so the screen can still be left.
        assertTrue(complete.tvBottomLeft.isShown());
    }
}
