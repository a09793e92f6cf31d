/*
 * Drives the topic screens of the community section under Robolectric: a topic row on its own,
 * then the path from the community header to the topic list, a topic's opinions, and an opinion's
 * comments and likers. openFirstTopic walks that path and every detail test starts from it, with
 * the first topic's id being t1. Stubbed backend answers set per test decide what loads, and
 * backend.posted checks what the screens sent. Lists are read through row, which lays a
 * RecyclerView out by hand before asking for a holder.
 */
package com.health.fatfighter.ui.community.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.community.CommunityFragment;
import com.health.fatfighter.ui.community.CommunityTestCase;
import com.health.fatfighter.ui.find.DynamicPublishActivity;

import org.junit.Test;

public class TopicTest extends CommunityTestCase {

    private static View row(RecyclerView list, int position) {
        // Lays the list out 20000 pixels tall so every row of these short lists gets a holder;
        // findViewHolderForAdapterPosition gives null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private TopicDetailActivity openFirstTopic() {
        CommunityFragment f = openCommunity();
        header(f).findViewById(R.id.v_topic).performClick();
        TopicListActivity list = follow(f.getActivity(), TopicListActivity.class);
        // The adapter counts one header before the topics, so two topics give 3 items.
        assertEquals(2, list.mRecyclerView.getAdapter().getItemCount() - 1); // header + topics
        // Position 1 is the first topic, right after the header.
        row(list.mRecyclerView, 1).performClick();
        return follow(list, TopicDetailActivity.class);
    }

    @Test
    public void aTopicRowShowsItsTitleAndTextAndOpensTheTopic() {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.health.fatfighter.ui.community.topic.module.TopicItemModule topic = new com.health.fatfighter.ui.community.topic.module.TopicItemModule();
        topic.topicId = "t1";
        topic.title = "Rice";
        topic.content = "Two bowls a day.";
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        list.setAdapter(new com.health.fatfighter.ui.community.topic.adapter.TopicListAdapter(java.util.Collections.singletonList(topic), host));
        View row = row(list, 0);
        // The title is shown with a leading space: " Rice" for "Rice".
        assertEquals(" Rice", ((android.widget.TextView) row.findViewById(R.id.topic_title)).getText().toString());
        assertEquals("Two bowls a day.", ((android.widget.TextView) row.findViewById(R.id.topic_content)).getText().toString());
        row.performClick();
        // A row click starts the topic screen with the topic's id under "id".
        assertEquals("t1", next(host).getStringExtra("id"));
    }

    @Test
    public void topicsOpinionsAndComments() {
        TopicDetailActivity detail = openFirstTopic();
        assertEquals("t1", backend.posted("app/3010000/community/topic/detail.do").get(0).getString("topicId"));
        // Two opinions under one header.
        assertEquals(2, detail.mTopicDetailRecycler.getAdapter().getItemCount() - 1); // header + opinions

        // like an opinion
        View opinion = row(detail.mTopicDetailRecycler, 1);
        opinion.findViewById(R.id.like_button).performClick();
        com.alibaba.fastjson.JSONObject praise = backend.posted("app/3000000/interact/praise.do").get(0);
        // Liking posts the opinion's id as receiveId.
        assertEquals("op1", praise.getString("receiveId"));

        // "write" opens the dynamic publisher in topic mode
        detail.mSendCommentBtn.performClick();
        android.content.Intent write = next(detail);
        assertEquals(DynamicPublishActivity.class.getName(), write.getComponent().getClassName());
        // The publisher is opened carrying the topic's id.
        assertEquals("t1", write.getStringExtra("topicId"));

        // an opinion's comments: comment on it, then the list of who liked it
        StringBuilder likers = new StringBuilder("{\"userList\":[{\"userId\":\"u10\"}");
        // Builds 30 likers, u10 to u39, more than the header shows as heads, so a "more" entry
        // follows them.
        for (int i = 11; i < 40; i++) {
            likers.append(",{\"userId\":\"u").append(i).append("\"}");
        }
        backend.answer("app/3000000/interact/praise/user/list.do", likers.append("]}").toString());
        opinion.findViewById(R.id.item_reply_comment).performClick();
        TopicCommentDetailActivity comments = follow(detail, TopicCommentDetailActivity.class);
        View send = comments.mCommentView.findViewById(R.id.btn_input_send);
        // Send stays disabled while the input is empty.
        assertTrue(!send.isEnabled());
        ((android.widget.EditText) comments.mCommentView.findViewById(R.id.edit_input_content)).setText("学习了");
        send.performClick();
        assertEquals("学习了", backend.posted("app/3000000/interact/topic/opinion/comment/save.do").get(0).getString("content"));
        View header = row(comments.mRecyclerView, 0);
        // Idles one second of main-looper time so the praise heads are added before they are
        // counted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.view.ViewGroup heads = (android.view.ViewGroup) header.findViewById(R.id.praise_view);
        heads.getChildAt(heads.getChildCount() - 1).performClick(); // "more" after the heads that fit
        assertEquals(com.health.fatfighter.ui.my.PraiseListActivity.class.getName(),
                next(comments).getComponent().getClassName());
    }

    @Test
    public void anOpinionsCommentsAreListedUnderIt() {
        TopicDetailActivity detail = openFirstTopic();
        row(detail.mTopicDetailRecycler, 1).findViewById(R.id.item_reply_comment).performClick();
        TopicCommentDetailActivity comments = follow(detail, TopicCommentDetailActivity.class);
        assertEquals(2 + 1, comments.mRecyclerView.getAdapter().getItemCount()); // the opinion + its comments
        // Comments follow the opinion in the order served, the first at position 1.
        assertEquals("小胖", ((android.widget.TextView) row(comments.mRecyclerView, 1).findViewById(R.id.item_comment_name)).getText().toString());
        assertEquals("大壮", ((android.widget.TextView) row(comments.mRecyclerView, 2).findViewById(R.id.item_comment_name)).getText().toString());
    }

    @Test
    public void aFailedTopicShowsReloadAndNoOpinionsShowTheEmptyNote() {
        // Both loads answer with an error retCode, so the screen shows its reload view and hides
        // the list.
        backend.answer("app/3010000/community/topic/detail.do", "{\"retCode\":\"SYS0001\"}");
        backend.answer("app/3010000/community/topic/opinion/richtext/list.do", "{\"retCode\":\"SYS0001\"}");
        TopicDetailActivity detail = openFirstTopic();
        View reload = ((View) detail.mRefreshLayout.getParent()).findViewById(R.id.error_reload_btn); // the screen's own, not the base state view's
        assertTrue(reload.isShown());
        assertTrue(!detail.mTopicDetailRecycler.isShown());

        backend.answer("app/3010000/community/topic/detail.do", null);
        backend.answer("app/3010000/community/topic/opinion/richtext/list.do", "{\"topicOpinions\":[]}");
        // Reloading with a good detail answer and an empty opinion list hides the reload view.
        reload.performClick();
        assertTrue(!reload.isShown());
        View empty = row(detail.mTopicDetailRecycler, 0).findViewById(R.id.empty_comment_view);
        assertTrue(empty.isShown());
        // The empty note sits in header row 0 and must take real height, not just be visible.
        assertTrue(empty.getHeight() > 0);
    }
}
