/*
 * Draws RongCloud TextMessage items: newView builds the item once and keeps a CustomItemViewHolder
 * in its tag, and bindView fills that holder each time the item is shown or recycled. linkify
 * turns the message into spanned text with clickable web addresses. getContentSummary gives the
 * one-line text the library shows for the message outside the bubble. Taps and long presses on the
 * bubble are handed to the empty handlers at the end.
 */
package com.health.fatfighter.ui.partner.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.ui.main.BrowserActivity;
import com.health.fatfighter.ui.my.viewholder.CustomItemViewHolder;
import com.health.fatfighter.utils.DisplayUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.regex.Matcher;

/**
 * Renders plain text messages in the app's own bubbles. Web links in the text open in
 * BrowserActivity, as the conversation listener does for tapped links, and a message that
 * mentions the current user is summarised with an "[有人@我]" prefix.
 */
@ProviderTag(messageContent = TextMessage.class)
public class TextMsgItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.item_text_message, null);
        CustomItemViewHolder holder = new CustomItemViewHolder(view);
        // The holder rides in the view's tag, so bindView, which only receives the view, can reach
        // the cached views.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, TextMessage textMessage, UIMessage uiMessage) {
        CustomItemViewHolder holder = (CustomItemViewHolder) view.getTag();
        TextView tvContent = holder.getView(R.id.tv_content);
        // Both branches set the background and the colour, so a recycled bubble never keeps the
        // other direction's look.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            tvContent.setBackgroundResource(R.drawable.v30_wo_send_bg);
            tvContent.setTextColor(Color.WHITE);
        } else {
            tvContent.setBackgroundResource(R.drawable.v30_ta_send_bg);
            tvContent.setTextColor(Color.parseColor("#333333"));
        }
        // Set after the background, whose own padding would otherwise replace it.
        tvContent.setPadding(DisplayUtils.dp2px(10), DisplayUtils.dp2px(10), DisplayUtils.dp2px(10), DisplayUtils.dp2px(10));
        String content = textMessage.getContent();
        // Null content becomes "" because linkify hands the text straight to the WEB_URL matcher.
        tvContent.setText(linkify(content == null ? "" : content));
        // Without LinkMovementMethod the ClickableSpans are still drawn but never receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marks every http or https address in the text as a link that opens BrowserActivity.
     */
    private CharSequence linkify(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String url = matcher.group();
            if (!url.startsWith("http")) {
                continue;
            }
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Each span captures its own match, so each link opens the address it covers.
                    BrowserActivity.startAct(widget.getContext(), url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the TextView's link colour, and then the underline is set
                    // explicitly.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override
    public Spannable getContentSummary(TextMessage textMessage) {
        String content = textMessage.getContent();
        // Empty content gives an empty summary, with no prefix even when the message mentions the
        // user.
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }
        if (RongCloudManager.isAtMe(textMessage)) {
            String prefix = "[有人@我]";
            SpannableString summary = new SpannableString(prefix + content);
            // The colour span covers only the prefix. For example, content "hi" becomes the prefix
            // followed by "hi", and "hi" keeps the default colour.
            summary.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6D6B")), 0, prefix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return summary;
        }
        return new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int i, TextMessage textMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, TextMessage textMessage, UIMessage uiMessage) {
    }
}
