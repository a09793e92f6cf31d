/*
 * Tests the Q&A screens: the home screen with its hot and "my" tabs, question detail, answer
 * writing, answer detail and question search. Each screen is opened through the app's own static
 * starters and then followed with next. Assertions check request bodies by endpoint path, and
 * get(n) reads the n-th body posted to the same path. The agree-toggle test installs the test
 * clock before building its screen, so it can move time between two clicks.
 */
package com.health.fatfighter.ui.find.jyknows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.find.FindTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.schedulers.TestScheduler;

public class KnowsTest extends FindTestCase {

    /**
     * Reaches the Q&A home through its static starter, so the activity gets the intent the app
     * itself builds.
     */
    private KnowsMainActivity openHome() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KnowsMainActivity.startAct(host);
        return next(host, KnowsMainActivity.class);
    }

    /** Community header "know": hot questions, then my questions / follows / answers. */
    @Test
    public void qaHome() {
        KnowsMainActivity home = openHome();
        // Fragments are looked up by the tags "hot" and "my". A different tag returns null, and
        // the next dereference throws.
        HotKnowsFragment hot = (HotKnowsFragment) home.getSupportFragmentManager().findFragmentByTag("hot");
        assertEquals("How fast should I lose weight?", hot.adapter.getItem(0).quesTopic);

        home.myDynamic.performClick();
        ShadowLooper.idleMainLooper();
        // Switching tabs posts work to the looper. The layout then gives the new views a size, and
        // the second idle runs whatever the layout posted. The requests are read only after both
        // steps.
        layOut(home);
        ShadowLooper.idleMainLooper();
        Set<String> types = new HashSet<>();
        // The test compares a set, so the three mine-list requests may arrive in any order, and a
        // repeated type would collapse. What is expected is one request each with type 1, 2 and 3.
        for (com.alibaba.fastjson.JSONObject body : backend.posted("app/3010000/knowledge/question/mine/list.do")) {
            types.add(body.getString("type"));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("1", "2", "3")), types);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("my").isVisible());
    }

    /** Hot question -> detail (follow, agree, report an answer) -> write an answer; -> answer detail (agree list, comments). */
    @Test
    public void questionDetailToAnswer() {
        KnowsMainActivity home = openHome();
        HotKnowsFragment hot = (HotKnowsFragment) home.getSupportFragmentManager().findFragmentByTag("hot");
        // Row 1 of the hot list opens the question whose title matches hot item 0 above.
        row(hot.recyclerView, 1).performClick();
        QuestionDetailActivity question = next(home, QuestionDetailActivity.class);
        assertEquals("How fast should I lose weight?", question.titleTv.getText().toString());

        question.focusIv.performClick();
        assertEquals("0", backend.posted("app/3000000/knowledge/question/follow.do").get(0).getString("isFollow"));
        // Agreeing on row 1 of the detail list sends isAgree "0" and sets adapter item 0's count
        // to 5. Here the agreed answer sits one row below its adapter index.
        row(question.recyclerView, 1).findViewById(R.id.praise_count_tv).performClick();
        assertEquals("0", backend.posted("app/3000000/knowledge/question/answer/agree.do").get(0).getString("isAgree"));
        assertEquals(5, question.mDetailAdapter.getItem(0).praiseCount);
        row(question.recyclerView, 1).findViewById(R.id.more_tv).performClick();
        // The first pick chooses from the row's action list and the second from the list dialog it
        // opens. The report body then names answer a1.
        pick(0);
        pick(1);
        assertEquals("a1", backend.posted("app/3000000/interact/inform.do").get(0).getString("receiveid"));

        // A second report goes through the title bar: the popup, its text2 entry, then item 3 of
        // the list. Its body is get(1) on inform.do and names question q1.
        question.findViewById(R.id.base_title_text_right).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(android.R.id.text2).performClick();
        pick(3);
        assertEquals("q1", backend.posted("app/3000000/interact/inform.do").get(1).getString("receiveid"));

        question.bottomLayout.performClick();
        // Earlier starts were already consumed, so each next(question, ...) sees a fresh start:
        // first the answer editor, later the answer detail.
        AnswerQuestionActivity answer = next(question, AnswerQuestionActivity.class);
        answer.chatContent.setText("Half a kilo a week.");
        // submit() is called directly, not through a view click. The posted content is the text
        // typed just before.
        answer.submit();
        assertEquals("Half a kilo a week.", backend.posted("app/3000000/knowledge/question/answer/save.do").get(0).getString("content"));

        row(question.recyclerView, 1).findViewById(R.id.comment_count_tv).performClick();
        // The comment count of row 1 opens answer a1's detail. That detail loads its agree list
        // and posts a typed comment through the send button.
        AnswerDetailActivity detail = next(question, AnswerDetailActivity.class);
        assertEquals("About 0.5 to 1 kg a week.", detail.titleTv.getText().toString());
        assertEquals("a1", backend.posted("app/3000000/knowledge/question/answer/agreelist.do").get(0).getString("answerId"));
        detail.answerComment.getEditInputContent().setText("Thanks");
        detail.answerComment.getBtnInputSend().performClick();
        assertEquals("Thanks", backend.posted("app/3000000/interact/question/answer/comment/save.do").get(0).getString("content"));
    }

    /** Know screen's search box: typed text finds questions. */
    @Test
    public void searchFindsQuestions() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JYKnowsActivity.startAct(host);
        JYKnowsActivity knows = next(host, JYKnowsActivity.class);
        knows.searchTv.performClick();
        JYKnowsSearchActivity search = next(knows, JYKnowsSearchActivity.class);
        search.searchView.getInputView().setText("lose");
        assertEquals("lose", backend.posted("app/3000000/search/knowledge/question/list.do").get(0).getString("criteria"));
        assertEquals("How fast should I lose weight?",
                ((android.widget.TextView) row(search.recyclerView, 0).findViewById(R.id.title)).getText().toString());
    }

    /** The agree button toggles: agree (count up), then withdraw (count down). */
    @Test
    public void answerAgreeToggles() {
        // The clock is installed before the screen is built, so anything the screen schedules on
        // the computation scheduler waits for the test.
        TestScheduler clock = clock();
        AnswerDetailActivity detail = Robolectric.buildActivity(AnswerDetailActivity.class,
                new android.content.Intent().putExtra("answerId", "a1")).setup().get();
        ShadowLooper.idleMainLooper();
        detail.praiseCountTv.performClick();
        assertEquals("0", backend.posted("app/3000000/knowledge/question/answer/agree.do").get(0).getString("isAgree"));
        assertEquals("5", detail.praiseCountTv.getText().toString());
        // Moving the clock one second between the clicks lets the second click get past any
        // throttle timed on that scheduler. Without it, the withdraw body is missing and get(1)
        // throws. The first click sends "0" and the count shows 5; the second sends "1" and the
        // count shows 4.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        detail.praiseCountTv.performClick();
        assertEquals("1", backend.posted("app/3000000/knowledge/question/answer/agree.do").get(1).getString("isAgree"));
        assertEquals("4", detail.praiseCountTv.getText().toString());
    }
}
