/*
 * Opens the first article from the community list and drives its detail screen: like, follow,
 * comment and collect requests, sharing to a partner group over the IM client and to the user's
 * own dynamics, the sensitive-word block on comments, and how in-article links are routed. Private
 * fields such as the header view, adapter, share popup and WebView are reached by reflection; each
 * test starts from openFirstArticle.
 */
package com.health.fatfighter.ui.community.choiceness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.community.CommunityFragment;
import com.health.fatfighter.ui.community.CommunityTestCase;
import com.health.fatfighter.utils.SPUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import com.health.fatfighter.db.module.SensitiveWordsModel;
import com.health.fatfighter.thirdmanager.SensitiveWordsManager;
import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.main.BrowserActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ArticleDetailTest extends CommunityTestCase {

    private ArticleDetailActivity openFirstArticle() {
        CommunityFragment f = openCommunity();
        // The list is measured and laid out by hand because no window draws it, and view holders
        // only exist after layout.
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the header that holds the banner, so position 1 is the first article row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return follow(f.getActivity(), ArticleDetailActivity.class);
    }

    @Test
    public void likeFollowCommentAndCollect() {
        ArticleDetailActivity a = openFirstArticle();
        // The detail request carries the clicked article's id, a1 in the backend data, which the
        // later share checks rely on.
        assertEquals("a1", backend.posted("app/3000000/community/article/detail.do").get(0).getString("articleId"));

        a.mLikeButton.performClick();
        // Only the first praise request is read, so this checks the value sent on the first tap
        // from the article's starting state.
        assertEquals("0", backend.posted("app/3000000/interact/praise.do").get(0).getString("praiseStatus"));

        ((View) ReflectionHelpers.getField(a, "mHeaderView")).findViewById(R.id.cb_follow).performClick();
        assertEquals(0, (int) backend.posted("app/3000000/user/follow.do").get(0).getInteger("followStatus"));

        a.mAddCommentText.performClick();
        View send = a.mCommentView.findViewById(R.id.btn_input_send);
        assertFalse(send.isEnabled()); // no text, no send
        ((EditText) a.mCommentView.findViewById(R.id.edit_input_content)).setText("学到了");
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals("学到了", backend.posted("app/3000000/interact/article/comment/save.do").get(0).getString("content"));

        // Reads the private adapter's list to confirm the comment is added locally after sending,
        // on top of the one the detail already had.
        assertEquals(2, ((com.health.fatfighter.ui.community.choiceness.adapter.AllCommentRecyclerAdapter) ReflectionHelpers.getField(a, "mAdapter")).getList().size()); // the posted comment joins the list

        a.mBottomCollectionBtn.performClick();
        assertEquals("0", backend.posted("app/3000000/user/favorite/collect.do").get(0).getString("collectStatus"));
    }

    private static View shareView(ArticleDetailActivity a) {
        // The share popup is a PopupWindow; its content view holds the share targets, which are
        // looked up by the platform ids button1 and button2.
        return ((android.widget.PopupWindow) ReflectionHelpers.getField(a, "mShareView")).getContentView();
    }

    @Test
    public void shareToPartnersThroughImAndToMyDynamics() {
        SPUtil.putString("groupId", "g1"); // in a course group: the partner item is offered
        ArticleDetailActivity a = openFirstArticle();
        a.findViewById(R.id.base_title_text_right).performClick();
        // button1 is the partner item, which is offered because a groupId is stored.
        shareView(a).findViewById(android.R.id.button1).performClick();
        android.app.Dialog partner = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        partner.findViewById(R.id.share_confirm).performClick();
        // The message is read back from the IM client's store for group g1, so this checks what
        // was sent rather than the dialog's state.
        java.util.List<io.rong.imlib.model.Message> sent =
                RongIM.getInstance().getRongIMClient().getMessages(Conversation.ConversationType.GROUP, "g1");
        com.health.fatfighter.ui.partner.message.CustomArticleMessage msg =
                (com.health.fatfighter.ui.partner.message.CustomArticleMessage) sent.get(0).getContent();
        assertEquals("a1", msg.sourceId);
        // The article is sent as a custom message whose sourceId and sourceType let the chat side
        // link back to this article.
        assertEquals("JYArticleType", msg.sourceType);
        assertTrue(next(a).getData().toString().contains("targetId=g1")); // the group chat opens

        a.findViewById(R.id.base_title_text_right).performClick();
        // button2 is the share-to-dynamics item, which starts ShareToFriendActivity.
        shareView(a).findViewById(android.R.id.button2).performClick();
        ShareToFriendActivity share = follow(a, ShareToFriendActivity.class);
        ((EditText) share.findViewById(R.id.share_content_input)).setText("推荐一读");
        share.findViewById(R.id.base_title_text_right).performClick();
        com.alibaba.fastjson.JSONObject posted = backend.posted("app/3000000/dynamic/save.do").get(0);
        assertEquals("推荐一读", posted.getString("content"));
        assertEquals("a1", posted.getString("linkId"));
        // The screen finishes after the save request has been sent.
        assertTrue(share.isFinishing());
    }

    @Test
    public void commentWithASensitiveWordIsNotPosted() {
        // Clearing the manager's static cacheManager field first means the word list comes only
        // from the insert below and not from an earlier test in the same run.
        ReflectionHelpers.setStaticField(SensitiveWordsManager.class, "cacheManager", null);
        SensitiveWordsModel word = new SensitiveWordsModel();
        word.wordValue = "代购";
        word.insertNanoTime = "1";
        SensitiveWordsManager.getInstance().insertWord(word); // as the word sync stores it
        ArticleDetailActivity a = openFirstArticle();
        a.mAddCommentText.performClick();
        ((EditText) a.mCommentView.findViewById(R.id.edit_input_content)).setText("找我 代-购");
        a.mCommentView.findViewById(R.id.btn_input_send).performClick();
        // Nothing is posted at all, so the block happens before any request is made.
        assertTrue(backend.posted("app/3000000/interact/article/comment/save.do").isEmpty());
    }

    @Test
    public void articleLinksRouteToTheirScreens() {
        ArticleDetailActivity a = openFirstArticle();
        android.webkit.WebView web = (android.webkit.WebView) ReflectionHelpers.getField(a, "mArticleContent");
        // The WebViewClient the screen installed is called directly, so no page has to load for
        // the routing to be tested.
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(web).getWebViewClient();
        String share = "https://share.example/app/h5/share/";
        String[][] routes = {
                {share + "article.html?articleId=a2", ArticleDetailActivity.class.getName(), "a2"},
                {share + "topic.html?topicId=t1", TopicDetailActivity.class.getName(), "t1"},
                {share + "topic.html?tag=早餐", TopicDetailActivity.class.getName(), "早餐"},
                {"https://example.org/page.html", BrowserActivity.class.getName(), "https://example.org/page.html"}};
        for (String[] r : routes) {
            // True means the screen handled the URL itself and started an activity instead of
            // letting the WebView load it.
            assertTrue(client.shouldOverrideUrlLoading(web, r[0]));
            android.content.Intent i = next(a);
            assertEquals(r[1], i.getComponent().getClassName());
            // The tag route passes the tag text in place of an id, and an unknown link passes the
            // whole URL to the browser screen.
            assertTrue(i.getExtras().toString().contains(r[2]));
        }
    }
}
