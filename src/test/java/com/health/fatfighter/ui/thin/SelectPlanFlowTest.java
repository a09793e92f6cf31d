/*
 * Walks the sign-up path for the T20 plan across five screens: the plan picker inside the main
 * screen, the plan introduction, the height and weight rulers, the two-question evaluation, and
 * the introduction again in its finish mode. Each screen is built by hand from the intent the
 * previous one started, which next() collects after letting queued main-thread work run. The test
 * ends by checking the evaluation and join requests the backend received, and that joining closes
 * every screen of the flow while the main screen stays open.
 */
package com.health.fatfighter.ui.thin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.main.MainActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


public class SelectPlanFlowTest extends AppTestCase {

    /**
     * Idles the main looper first, because a screen may start the next activity from posted work;
     * reading the queue earlier can return null. Each call takes one intent off the application's
     * queue, so calls must follow the clicks in order.
     */
    static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pickT20EvaluateAndJoin() {
        MainActivity main = MainActivityTest.openMain();
        FragmentSelectPlanIndex select = (FragmentSelectPlanIndex) FragmentIndexMainTest.planPage(main);
        // Position 1 of the picker's adapter must be the T20 card; its button is tapped next.
        assertEquals("T20极速燃脂方案", ((android.widget.TextView) select.mAdapter.getViewPosition(1)
                .findViewById(R.id.tv_plan_title)).getText().toString());
        select.mAdapter.getViewPosition(1).findViewById(R.id.btn_get_plan).performClick();
        Intent intent = next();
        assertEquals(PlanIntroduceActivity.PLAN_TYPE_T20, intent.getIntExtra("type", 0));

        PlanIntroduceActivity intro = Robolectric.buildActivity(PlanIntroduceActivity.class, intent).setup().get();
        assertEquals("https://app-web.example/h5/share/programmexqT20.html", shadowOf(intro.mWebView).getLastLoadedUrl());
        assertEquals("定制我的方案", intro.btnSubmit.getText().toString());
        intro.btnSubmit.performClick();
        intent = next();
        assertEquals(ThinEvalutionActivity.class.getName(), intent.getComponent().getClassName());

        ThinEvalutionActivity rulers = Robolectric.buildActivity(ThinEvalutionActivity.class, intent).setup().get();
        // The rulers start from the height and weight the user already has: 165 and "60.0".
        assertEquals("165", rulers.tvHeightValue.getText().toString());
        assertEquals("60.0", rulers.tvWeightValue.getText().toString());
        rulers.tvComplete.performClick();
        intent = next();
        assertEquals(ThinEvalutionQuestionActivity.class.getName(), intent.getComponent().getClassName());

        ThinEvalutionQuestionActivity questions = Robolectric.buildActivity(ThinEvalutionQuestionActivity.class, intent).setup().get();
        questions.layout1.getChildAt(2).performClick();
        // Advances the main looper two seconds so that work the first answer posts with a delay
        // has run before the second question's fourth row is tapped.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        questions.layout2.getChildAt(3).performClick();
        // The last answer posts the evaluation: courseKind 7, plus the height of 165 carried from
        // the rulers.
        JSONObject posted = backend.posted("app/3020000/thin/btcm/free/evaluation.do").get(0);
        assertEquals(7, posted.getIntValue("courseKind"));
        assertEquals(165, posted.getIntValue("height"));
        intent = next();
        // The result opens the introduction screen again, with the finish type and a result page
        // URL in the extras.
        assertEquals(PlanIntroduceActivity.PLAN_TYPE_T20_FINISH, intent.getIntExtra("type", 0));
        assertEquals("https://app.example/pages/t20plan.html", intent.getStringExtra("url"));

        PlanIntroduceActivity finish = Robolectric.buildActivity(PlanIntroduceActivity.class, intent).setup().get();
        assertEquals("进入我的方案", finish.btnSubmit.getText().toString());
        finish.btnSubmit.performClick();
        assertEquals("c20", backend.posted("app/3020000/thin/plan/dt/join.do").get(0).getString("courseId"));
        // Joining closes all four screens the flow opened, leaving only the main screen.
        assertTrue(finish.isFinishing() && questions.isFinishing() && rulers.isFinishing() && intro.isFinishing());
        assertTrue(!main.isFinishing());
    }
}
