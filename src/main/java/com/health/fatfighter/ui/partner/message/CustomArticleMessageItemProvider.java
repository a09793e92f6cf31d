/*
 * Draws CustomArticleMessage as a chat bubble in the RongIM list and supplies its one-line
 * conversation-list summary. newView inflates the card layout once and keeps a
 * CustomItemViewHolder in the view's tag. bindView, which can run many times on a recycled view,
 * fetches that holder and restyles the view for the current message. Bubble colours follow the
 * message direction, and the image falls back to a placeholder by sourceType. Click callbacks do
 * nothing here.
 */
package com.health.fatfighter.ui.partner.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.my.viewholder.CustomItemViewHolder;
import com.health.fatfighter.utils.DisplayUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Ties this provider to CustomArticleMessage, so the kit uses it for every message of that content
 * type.
 */
@ProviderTag(messageContent = CustomArticleMessage.class)
public class CustomArticleMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomArticleMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.item_article_message, null);
        CustomItemViewHolder holder = new CustomItemViewHolder(view);
        // bindView depends on this tag, so it must be set before the view is handed back.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, final CustomArticleMessage articleMessage, UIMessage uiMessage) {
        CustomItemViewHolder holder = (CustomItemViewHolder) view.getTag();
        LinearLayout layout = holder.getView(R.id.root_layout);
        // Every branch sets the background and both text colours, so a recycled view never keeps
        // the other direction's colours.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            layout.setBackgroundResource(R.drawable.v30_wo_send_bg);
            holder.setTextColor(R.id.tv_title, Color.WHITE);
            holder.setTextColor(R.id.tv_content, Color.WHITE);
        } else {
            layout.setBackgroundResource(R.drawable.v30_ta_send_bg);
            holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_content, Color.parseColor("#666666"));
        }
        // Padding is set after the background, since setting a background resource can replace a
        // view's padding with the drawable's own padding.
        layout.setPadding(DisplayUtils.dp2px(10), DisplayUtils.dp2px(10), DisplayUtils.dp2px(10), DisplayUtils.dp2px(10));

        // 没有图片时按来源类型显示占位图
        if (TextUtils.isEmpty(articleMessage.imageUrl)) {
            // Only question and topic cards get a placeholder. Articles, or a null sourceType, set
            // no image in this branch.
            if (TextUtils.equals(articleMessage.sourceType, "JYQuestionType")) {
                holder.setImageResource(R.id.iv_image, R.drawable.v30_know_zw);
            } else if (TextUtils.equals(articleMessage.sourceType, "JYTopicType")) {
                holder.setImageResource(R.id.iv_image, R.drawable.v30_topic_zw);
            }
        } else {
            holder.setImageUrl(R.id.iv_image, articleMessage.imageUrl);
        }
        // Title and content are rebound on every call, whatever their value.
        holder.setText(R.id.tv_title, articleMessage.title);
        holder.setText(R.id.tv_content, articleMessage.content);
    }

    /**
     * Uses the same sourceType strings as the click routing. Anything that is not a question or a
     * topic, including null, gets the article label.
     */
    @Override
    public Spannable getContentSummary(CustomArticleMessage c) {
        if (TextUtils.equals(c.sourceType, "JYQuestionType")) {
            return new SpannableString("[知道分享]");
        } else if (TextUtils.equals(c.sourceType, "JYTopicType")) {
            return new SpannableString("[话题分享]");
        } else {
            return new SpannableString("[文章分享]");
        }
    }

    @Override
    public void onItemClick(View view, int i, CustomArticleMessage articleMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, CustomArticleMessage articleMessage, UIMessage uiMessage) {
    }
}
