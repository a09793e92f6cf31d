/*
 * Handles taps inside the RongIM chat screen. Avatar taps in group and private chats open the
 * user's profile, and http or https links open in BrowserActivity. Taps on CustomArticleMessage
 * cards open a question, article or topic detail page, chosen by the card's sourceType. Image taps
 * only gather URIs, and long presses are left alone. The listener keeps no state, so each callback
 * works only from its arguments.
 */
package com.health.fatfighter.ui.partner.listener;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.main.BrowserActivity;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.ui.partner.message.CustomArticleMessage;
import com.health.fatfighter.utils.MLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongYunConversationBehaviorListener implements RongIM.ConversationBehaviorListener {
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Other conversation types fall through with no navigation. The user ID comes straight
        // from the UserInfo the kit supplies.
        if (conversationType == Conversation.ConversationType.GROUP || conversationType == Conversation.ConversationType.PRIVATE) {
            context.startActivity(UserInfoForOthersActivity.newIntent(context, userInfo.getUserId()));
        }
        // Returns false even after starting the profile screen, so the click is not reported as
        // consumed.
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {

        // A null message and plain text messages take no action. Every other content type is
        // checked against the two types below, and unknown types do nothing.
        if (message != null && !(message.getContent() instanceof TextMessage) ) {

            if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                // Prefers the local file and falls back to the remote URI, so a downloaded image
                // wins over the network copy.
                Uri uri = null;
                if (imageMessage.getLocalUri() == null) {
                    uri = imageMessage.getRemoteUri();
                } else {
                    uri = imageMessage.getLocalUri();
                }
                Uri localUri = imageMessage.getLocalUri();
                Uri thumbUri = imageMessage.getThumUri();
                Uri romoteUrl = imageMessage.getRemoteUri();

                // Builds a one-entry list in a different order from the choice above: remote
                // first, then local, then thumbnail. With all three null the list stays empty.
                List<String> imagelist = new ArrayList<>();
                if (romoteUrl != null) {
                    String path = romoteUrl.toString();
                    imagelist.add(path);
                } else if (localUri !=null){
                    String path = localUri.toString();
                    imagelist.add(path);
                } else if (thumbUri != null){
                    String path = thumbUri.toString();
                    imagelist.add(path);
                }

                if (message.getMessageDirection() == Message.MessageDirection.SEND) {

                }

            } else if (message.getContent() instanceof CustomArticleMessage) {
                // TextUtils.equals is null-safe, so a card with no sourceType matches none of the
                // branches and opens nothing. Each branch passes sourceId as the detail page's
                // key.
                if (TextUtils.equals(((CustomArticleMessage) message.getContent()).sourceType, "JYQuestionType")) {
                    QuestionDetailActivity.startAct(context, ((CustomArticleMessage) message.getContent()).sourceId);
                } else if (TextUtils.equals(((CustomArticleMessage) message.getContent()).sourceType, "JYArticleType")) {
                    context.startActivity(ArticleDetailActivity.newIntent(context, ((CustomArticleMessage) message.getContent()).sourceId));
                } else if (TextUtils.equals(((CustomArticleMessage) message.getContent()).sourceType, "JYTopicType")) {
                    // Topic cards also pass topicName, which is null for messages built with the
                    // five-argument constructor.
                    TopicDetailActivity.startAct(context, ((CustomArticleMessage) message.getContent()).sourceId,((CustomArticleMessage) message.getContent()).topicName);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String linkedString) {
        MLog.d("link","linkedString = >>>>>>>>>>> " + linkedString);
        MLog.d("link", "linkedString.startwith_http= >>>>>>>>>>> " + linkedString.startsWith("http"));
        MLog.d("link", "linkedString.startwith https= >>>>>>>>>>> " + linkedString.startsWith("https"));

        // A link starting with "https" already starts with "http", so one prefix test decides.
        // Other schemes, such as tel: or mailto:, open nothing here.
        if (linkedString.startsWith("http") ||linkedString.startsWith("https")) {
            BrowserActivity.startAct(context, linkedString);
        }
        // Returns true for every link, including those that were not opened, so the link click is
        // always reported as handled.
        return true;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
