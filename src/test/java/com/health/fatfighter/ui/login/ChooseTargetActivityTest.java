/*
 * Tests the goal-choice screen from its two entries. From the slimming tab, a chosen goal posts a
 * profile edit and then runs a four-panel questionnaire whose evaluation opens the comparative
 * report. From registration, the choice completes the login instead. The register test also gives
 * the edit a failing answer to show that an error keeps the user on the screen. Both tests build
 * the user with user() and follow started screens with follow.
 */
package com.health.fatfighter.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class ChooseTargetActivityTest extends LoginTestCase {

    /**
     * Endpoint paths whose posted bodies and canned answers the tests use.
     */
    static final String EDIT = "app/3000000/user/info/edit.do";
    static final String EVALUATION = "app/3020000/thin/btcm/free/evaluation.do";

    /** The logged-in user as the slimming tab hands it on. */
    static UserModel user() {
        UserModel user = new UserModel();
        user.userId = "u300";
        user.status = UserModel.USER_OK;
        user.userSex = 2;
        user.birthday = "1990-01-01";
        user.height = 165;
        user.weight = "60";
        user.save();
        return user;
    }

    /** A new plan from the slimming tab: goal, profile edit, the four questions, the report. */
    @Test
    public void newPlanSavesTheGoalAndRunsTheQuestionnaire() {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseTargetActivity.startAct(tab, user(), ChooseTargetActivity.TYPE_CHANGEPLAN, true);
        ChooseTargetActivity choose = follow(tab, ChooseTargetActivity.class);
        // Next step stays disabled until a goal is picked.
        assertFalse(choose.findViewById(R.id.tv_next_step).isEnabled());
        tap(choose, R.id.rdb_two);
        tap(choose, R.id.tv_next_step);
        JSONObject edit = backend.posted(EDIT).get(0);
        // Picking rdb_two gives thinAppeal 2, sent with editType "5,9,12" and the user's height.
        assertEquals("5,9,12", edit.getString("editType"));
        assertEquals(2, edit.getIntValue("thinAppeal"));
        assertEquals(165, edit.getIntValue("height"));

        QuestionnaireActivity questions = follow(choose, QuestionnaireActivity.class);
        int[] panels = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4};
        for (int i = 0; i < panels.length; i++) {
            ViewGroup panel = questions.findViewById(panels[i]);
            // Child 2 + i % 3 picks child 2, 3 and 4, then child 2 again for i = 3. The expected
            // answers are 1, 2, 3 and 1, so each answer is the child index minus one.
            panel.getChildAt(2 + i % 3).performClick();
            // Both clocks move for each panel, the looper by two seconds and the Rx clock by one,
            // so delayed steps after an answer run before the next panel is clicked.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        JSONObject eval = backend.posted(EVALUATION).get(0);
        assertEquals(6, eval.getIntValue("courseKind"));
        // MapSortField writes map keys in sorted order, so "answers" comes before "questionCode"
        // whatever order the body holds them in, and the string comparison is stable.
        assertEquals("[{\"answers\":[1],\"questionCode\":\"YDPL\"},{\"answers\":[2],\"questionCode\":\"YDSJ\"},"
                + "{\"answers\":[3],\"questionCode\":\"HXWDX\"},{\"answers\":[1],\"questionCode\":\"JNL\"}]",
                JSON.toJSONString(eval.getJSONArray("quesResult"), SerializerFeature.MapSortField));
        Intent report = shadowOf(questions).getNextStartedActivity();
        assertEquals(ComparativeReportActivity.class.getName(), report.getComponent().getClassName());
        // This entry sends changeOrRegister 2, while the register entry in the next test sends 1.
        assertEquals(2, report.getIntExtra("changeOrRegister", 0));
        assertTrue(report.getBooleanExtra("isFinish", false));
        ComparativeReportActivity shown = Robolectric.buildActivity(ComparativeReportActivity.class, report).setup().get();
        assertEquals("T20极速燃脂方案", ((TextView) shown.findViewById(R.id.tv_result)).getText().toString());
    }

    /** The register entry completes the login instead; a refused edit keeps the user here. */
    @Test
    public void registerEntryCompletesLoginAndEditErrorStays() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The two-argument starter is the register entry, so the choice goes to login/complete.do,
        // not to the edit endpoint.
        ChooseTargetActivity.startAct(host, user());
        ChooseTargetActivity choose = follow(host, ChooseTargetActivity.class);
        tap(choose, R.id.rdb_one);
        tap(choose, R.id.tv_next_step);
        assertEquals(1, backend.posted("app/3000000/user/login/complete.do").get(0).getIntValue("thinAppeal"));
        assertEquals("rt-u200", UserModel.getInstance().rongToken);
        assertEquals(1, shadowOf(choose).getNextStartedActivity().getIntExtra("changeOrRegister", 0));

        // The failing edit answer is set only after the register run, which posted no edit, so
        // get(0) below is this run's body.
        backend.answer(EDIT, "{\"retCode\":\"SYS0001\",\"retInfo\":\"保存失败\"}");
        ChooseTargetActivity.startAct(host, user(), ChooseTargetActivity.TYPE_CHANGEPLAN, false);
        choose = follow(host, ChooseTargetActivity.class);
        tap(choose, R.id.rdb_three);
        tap(choose, R.id.tv_next_step);
        assertEquals(3, backend.posted(EDIT).get(0).getIntValue("thinAppeal"));
        // The answer's retInfo text is shown as a toast, and no screen is started.
        assertEquals("保存失败", toast());
        assertEquals(null, next(choose));
    }
}
