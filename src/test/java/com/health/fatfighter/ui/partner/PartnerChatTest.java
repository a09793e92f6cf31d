/*
 * Covers the partner chats opened through RongIM. In the group chat it checks the title and
 * partner list, logging sent text, the notice list, @-mentions and routing of article cards by
 * source type. In the private chat it checks the title and blocking, and it also checks unread
 * counters and praising a partner's course. openConversation signs in u1, starts the conversation
 * as the app does, checks which screen the manifest resolves the intent to, and builds that
 * screen. Every sent text is also posted to the chat-log endpoint, which the tests read.
 */
package com.health.fatfighter.ui.partner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.partner.message.CustomArticleMessage;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.my.DirectMessageActivity;
import com.health.fatfighter.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;
import io.rong.imlib.model.Conversation;

public class PartnerChatTest extends AppTestCase {

    /** Opens the group chat the way the plan home does, through the rong:// conversation URI. */
    static <T extends Activity> T openConversation(Class<T> screen, Conversation.ConversationType type, String id) {
        UserModel user = UserModel.getInstance();
        user.userId = "u1";
        user.status = UserModel.USER_OK;
        user.save();
        RongIM.init(RuntimeEnvironment.getApplication());
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), type, id, "课程伙伴");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early if the conversation URI resolves to a different screen than the one
        // expected.
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void groupChatShowsPartnersAndLogsSentText() {
        SameProgressPartenerActivity chat = openConversation(SameProgressPartenerActivity.class,
                Conversation.ConversationType.GROUP, "g1");
        // The title adds the member count to the conversation name: two partners give "课程伙伴(2)".
        // The head list shows the same two.
        assertEquals("课程伙伴(2)", ((android.widget.TextView) chat.findViewById(R.id.base_title_text)).getText().toString());
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.head_recyclerview)).getAdapter().getItemCount());

        ((EditText) chat.getWindow().getDecorView().findViewWithTag("rc_edit_text")).setText("今天打卡啦");
        chat.getWindow().getDecorView().findViewWithTag("rc_send").performClick();
        ShadowLooper.idleMainLooper();
        // The sent text is logged with the group id g1 as receiveId.
        assertEquals("今天打卡啦", backend.posted("app/3000100/interact/chat/log/save.do").get(0).getString("content"));
        assertEquals("g1", backend.posted("app/3000100/interact/chat/log/save.do").get(0).getString("receiveId"));

        chat.findViewById(R.id.ll_diet).performClick();
        Intent diet = shadowOf(chat).getNextStartedActivity();
        assertEquals(PartnerTodayDietActivity.class.getName(), diet.getComponent().getClassName());
    }

    @Test
    public void noticesOpenFromTheGroupChatUnderTheirHeader() {
        SameProgressPartenerActivity chat = openConversation(SameProgressPartenerActivity.class,
                Conversation.ConversationType.GROUP, "g1");
        // The right-hand title button opens the notice list, which is built from the intent the
        // chat started.
        chat.findViewById(R.id.base_title_text_right).performClick();
        PublicPartnerNoticeActivity notices = Robolectric.buildActivity(PublicPartnerNoticeActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // getChildAt relies on the list having been laid out during setup.
        assertEquals("新伙伴", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void mentionPicksAGroupMember() {
        SameProgressPartenerActivity chat = openConversation(SameProgressPartenerActivity.class,
                Conversation.ConversationType.GROUP, "g1");
        EditText input = (EditText) chat.getWindow().getDecorView().findViewWithTag("rc_edit_text");
        // Typing "@" starts the member picker for a result.
        input.setText("@");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        GroupMemberList members = Robolectric.buildActivity(GroupMemberList.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) members.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measures with no size limit, then lays out, so a holder exists for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();

        // The chosen member is inserted as "@" plus the name plus a trailing space, and that exact
        // text is what gets sent and logged.
        assertEquals("@阿梅 ", input.getText().toString());
        chat.getWindow().getDecorView().findViewWithTag("rc_send").performClick();
        assertEquals("@阿梅 ", backend.posted("app/3000100/interact/chat/log/save.do").get(0).getString("content"));
    }

    @Test
    public void cardClicksRouteBySourceType() {
        SameProgressPartenerActivity chat = openConversation(SameProgressPartenerActivity.class,
                Conversation.ConversationType.GROUP, "g1");
        // Parallel arrays: a card of types[i] must open screens[i].
        String[] types = {"JYArticleType", "JYQuestionType", "JYTopicType"};
        Class<?>[] screens = {ArticleDetailActivity.class, QuestionDetailActivity.class, TopicDetailActivity.class};
        for (String type : types) {
            // Three cards from u2 are delivered and then shown in arrival order, so row i holds
            // the card of types[i].
            RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, "g1", "u2",
                    new CustomArticleMessage("一周食谱", "", "少油少盐", type, "s1"));
        }
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) chat.getWindow().getDecorView().findViewWithTag("rc_list");
        for (int i = 0; i < types.length; i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            // Child 0 of each row shows the sender's name, child 1 is the clickable card.
            assertEquals("阿梅", ((TextView) row.getChildAt(0)).getText().toString());
            row.getChildAt(1).performClick();
            // The card starts its screen from the application context, so the application's shadow
            // holds the intent.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void privateChatTitleAndBlacklist() {
        // The detail answer supplies the name shown as the private chat's title.
        backend.answer("app/3000000/user/info/detail.do", "{\"detailInfo\":{\"userId\":\"u2\",\"userName\":\"阿梅\"}}");
        DirectMessageActivity chat = openConversation(DirectMessageActivity.class,
                Conversation.ConversationType.PRIVATE, "u2");
        assertEquals("阿梅", ((TextView) chat.findViewById(R.id.base_title_text)).getText().toString());
        TextView block = (TextView) chat.findViewById(R.id.base_title_right_text);
        assertEquals("屏蔽私信", block.getText().toString());

        chat.findViewById(R.id.base_title_text_right).performClick();
        // Confirming with the left button blocks the user. The label switches to "取消屏蔽" and tv_pb
        // is shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();
        assertEquals("取消屏蔽", block.getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_pb).getVisibility());

        // Lets the block finish before the second tap. That tap unblocks without a dialog and
        // restores the label and tv_pb.
        ShadowLooper.idleMainLooper();
        chat.findViewById(R.id.base_title_text_right).performClick();
        assertEquals("屏蔽私信", block.getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.tv_pb).getVisibility());
    }

    @Test
    public void unreadCountsFollowIncomingAndReadMessages() {
        openConversation(SameProgressPartenerActivity.class, Conversation.ConversationType.GROUP, "g1");
        // Two private texts from u3 arrive while the group chat is open, raising
        // private_message_count to 2.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "u3", "u3",
                TextMessage.obtain("在吗"));
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "u3", "u3",
                TextMessage.obtain("一起跑步吗"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, SPUtil.getInt("private_message_count", 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rtv_unread_point).getVisibility());

        // Opening the private chat with u3 resets the counter to 0. The idle lets MainActivity
        // hide its unread point.
        openConversation(DirectMessageActivity.class, Conversation.ConversationType.PRIVATE, "u3");
        assertEquals(0, SPUtil.getInt("private_message_count", 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.rtv_unread_point).getVisibility());
    }

    @Test
    public void praisingAPartnersCourseIsSentOnce() {
        UserModel.getInstance().userId = "u1";
        PartnerCourseSituationActivity course = Robolectric.buildActivity(PartnerCourseSituationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) course.findViewById(R.id.recycler_view);
        // The first partner item sits right after the adapter's header views, so its position is
        // the header count.
        View praise = list.findViewHolderForAdapterPosition(course.adapter.getHeaderViewsCount()).itemView.findViewById(R.id.iv_praise);
        praise.performClick();
        praise.performClick();
        // Two taps still post only one praise, addressed to u2.
        assertEquals(1, backend.posted("app/3000000/course/praise/save.do").size());
        assertEquals("u2", backend.posted("app/3000000/course/praise/save.do").get(0).getString("reUserid"));
    }
}
