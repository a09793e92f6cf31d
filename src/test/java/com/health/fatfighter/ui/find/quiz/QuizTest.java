/*
 * Drives the question-asking flow of the Q&A section through its real activities under Robolectric
 * and checks each step by the request bodies that the inherited backend recorded for each
 * endpoint. Each test first calls the inherited clock(). The throttle test keeps the TestScheduler
 * it returns, so it can move time on by hand. The ask test goes through step one, step two, the
 * photo picker result and the invite screen in that order, and each screen is reached from the one
 * before it through next(). The other two tests open step one directly and probe how its search
 * pages and throttles.
 */
package com.health.fatfighter.ui.find.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.find.FindTestCase;
import com.health.fatfighter.ui.find.jyknows.KnowsMainActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class QuizTest extends FindTestCase {

    /** Q&A home "ask": title with similar questions -> text and a photo -> invite an answerer -> the question. */
    @Test
    public void askQuestion() throws Exception {
        // Called before any screen exists. The throttle test below shows that the TestScheduler it
        // returns controls when the title search fires.
        clock();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KnowsMainActivity.startAct(host);
        KnowsMainActivity home = next(host, KnowsMainActivity.class);
        // The ask button sits in the home screen's fragment tagged "hot", so the click goes
        // through that fragment's view.
        home.getSupportFragmentManager().findFragmentByTag("hot").getView().findViewById(R.id.send_dynamic).performClick();
        QuizStepOneActivity one = next(home, QuizStepOneActivity.class);
        one.etContent.setText("Is rice fattening?");
        // Typing alone starts the first search: its body carries the typed title as criteria, and
        // the stubbed reply gives exactly one similar question.
        assertEquals("Is rice fattening?", backend.posted("app/3000000/search/knowledge/question/list.do").get(0).getString("criteria"));
        assertEquals(1, ((com.health.fatfighter.ui.find.jyknows.adapter.KnowsItemAdapter) one.recyclerView.getAdapter()).getData().size());
        // The title bar's right button moves on to step two, which must receive the typed title.
        one.findViewById(R.id.base_title_text_right).performClick();

        QuizStepTwoActivity two = next(one, QuizStepTwoActivity.class);
        assertEquals("Is rice fattening?", two.etContent.getText().toString());
        two.etDesc.setText("Two bowls a day.");
        // Clicking grid position 0 starts the picker for a result, with a limit of 3 photos passed
        // as maxCount.
        two.gvImage.performItemClick(null, 0, 0);
        Intent picker = shadowOf(two).getNextStartedActivityForResult().intent;
        assertEquals(3, picker.getIntExtra("maxCount", 0));
        // A small real file is written to the cache dir so the returned path points at something
        // that exists.
        File photo = new File(two.getCacheDir(), "rice.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("rice photo".getBytes("UTF-8"));
        }
        // The picker's answer comes back as RESULT_OK, with the one photo path in the "paths"
        // string list extra.
        shadowOf(two).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        two.findViewById(R.id.base_title_text_right).performClick();
        // Submitting posts finish.do. The image key under images/1/ shows that the photo went
        // along with the question's title and text.
        JSONObject asked = backend.posted("app/3000000/knowledge/question/finish.do").get(0);
        assertEquals("Is rice fattening?", asked.getString("quesTopic"));
        assertEquals("Two bowls a day.", asked.getString("quesDesc"));
        assertEquals("6", asked.getString("quesClassify"));
        assertTrue(asked.getString("imageKey").startsWith("images/1/"));

        QuizSelectUserActivity invite = next(two, QuizSelectUserActivity.class);
        // Selecting the first recommended user and pressing done posts that user's id together
        // with q5, the id the backend returned for the new question.
        row(invite.recommandRec, 0).findViewById(R.id.root_layout).performClick();
        invite.findViewById(R.id.base_title_text_right).performClick();
        JSONObject invited = backend.posted("app/3000000/knowledge/question/invitation.do").get(0);
        assertEquals("q5", invited.getString("questionId"));
        assertEquals("u3", invited.getString("userIds"));
        // After the invitation the flow lands on the question detail, carrying the same id.
        Intent detail = shadowOf(invite).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q5", detail.getStringExtra("questionId"));
    }

    /**
     * Endpoint of the similar-question search, shared by the paging and throttle tests.
     */
    private static final String SEARCH = "app/3000000/search/knowledge/question/list.do";

    /** A full first page of similar questions, then an empty next page: the found questions stay shown. */
    @Test
    public void anEmptyNextPageKeepsTheFoundQuestions() {
        clock();
        // Builds a full first page of ten questions, q0 to q9, so the screen lets more be loaded.
        StringBuilder page = new StringBuilder("{\"questionList\":[{\"questionId\":\"q0\"}");
        for (int i = 1; i < 10; i++) {
            page.append(",{\"questionId\":\"q").append(i).append("\"}");
        }
        backend.answer(SEARCH, page.append("]}").toString());
        QuizStepOneActivity one = Robolectric.buildActivity(QuizStepOneActivity.class).setup().get();
        one.etContent.setText("rice");
        // The next stubbed reply is empty, so the load-more request returns no questions.
        backend.answer(SEARCH, "{\"questionList\":[]}");
        one.onLoadMoreRequested();
        // The second search asks for page 2.
        assertEquals(2, backend.posted(SEARCH).get(1).getJSONObject("pageInfo").getIntValue("pageNum"));
        // The list stays visible and keeps the ten first-page items; the empty page does not clear
        // it.
        assertEquals(android.view.View.VISIBLE, one.jyfRefreshLayout.getVisibility());
        assertEquals(10, ((com.health.fatfighter.ui.find.jyknows.adapter.KnowsItemAdapter) one.recyclerView.getAdapter()).getData().size());
    }

    /** Text typed within a second of the last search is searched when the second is up, and only once. */
    @Test
    public void theFinishedTitleIsSearchedAfterTheThrottle() {
        rx.schedulers.TestScheduler clock = clock();
        QuizStepOneActivity one = Robolectric.buildActivity(QuizStepOneActivity.class).setup().get();
        // Two edits in quick succession. Only the first one is searched right away; the second is
        // held back inside the throttle window.
        one.etContent.setText("Is rice");
        one.etContent.setText("Is rice fattening?");
        assertEquals(1, backend.posted(SEARCH).size());
        // Moving the test clock on 2 seconds passes the one-second window. The held-back text then
        // goes out as the second search, and only that one.
        clock.advanceTimeBy(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, backend.posted(SEARCH).size());
        assertEquals("Is rice fattening?", backend.posted(SEARCH).get(1).getString("criteria"));
    }
}
