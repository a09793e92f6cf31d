/*
 * Shows a CustomMealMessage as a chat bubble with a title and a vertical list built by
 * CustomMessageMealRvAdapter, using its own item layout and a CustomMessageMealViewHolder. That
 * holder exposes rootLayout, tvTitle and recyclerView as fields. newView stores the holder in the
 * view's tag, and bindView reads it back to set the direction-based background, the title and a
 * fresh list. The conversation-list summary is one fixed label whatever the message holds.
 */
package com.health.fatfighter.ui.partner.message;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.partner.adapter.CustomMessageMealRvAdapter;
import com.health.fatfighter.ui.partner.viewholder.CustomMessageMealViewHolder;
import com.health.fatfighter.utils.MLog;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CustomMealMessage.class)
public class CustomMealMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomMealMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Uses a different layout from the diet and sport providers, with its own holder type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_message, null);
        CustomMessageMealViewHolder holder = new CustomMessageMealViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, final CustomMealMessage messageContent, UIMessage uiMessage) {
        MLog.d("CustomMessage", "-CustomMealMessageItemProvider.bindview----------");
        // The cast only works because newView stored a CustomMessageMealViewHolder in this tag.
        CustomMessageMealViewHolder holder = (CustomMessageMealViewHolder) view.getTag();
        // The background goes on the holder's root layout, picking the right-hand drawable for
        // sent messages and the left-hand one for received.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.rootLayout.setBackgroundResource(R.drawable.rc_ic_strock_right);
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.rc_ic_strock_left);
        }

        // An empty or null title leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(messageContent.title)) {
            holder.tvTitle.setText(messageContent.title);
        }

        // A new layout manager and adapter are made for each bind, so a recycled view shows only
        // this message's meals.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        holder.recyclerView.setLayoutManager(mLayoutManager);

        holder.recyclerView.setAdapter(new CustomMessageMealRvAdapter(view.getContext(), messageContent.meals));

    }

    @Override
    public Spannable getContentSummary(CustomMealMessage s) {

        return new SpannableString("[运动记录]");
    }

    @Override
    public void onItemClick(View view, int i, CustomMealMessage messageContent, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, CustomMealMessage messageContent, UIMessage uiMessage) {

    }
}
