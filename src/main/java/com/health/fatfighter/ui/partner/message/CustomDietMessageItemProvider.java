/*
 * Shows a CustomDietMessage as a chat bubble holding a title over a vertical list of meals, drawn
 * by CustomMessageRvAdapter. newView stores a CustomItemViewHolder in the view's tag. Each
 * bindView then restyles the bubble by direction, builds a fresh layout manager, divider and
 * adapter, and clears older dividers first so they don't pile up. getContentSummary builds a
 * preview line for the conversation list by joining the meal names. Item clicks are ignored.
 */
package com.health.fatfighter.ui.partner.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.my.viewholder.CustomItemViewHolder;
import com.health.fatfighter.ui.partner.adapter.CustomMessageRvAdapter;
import com.health.fatfighter.ui.partner.model.CustomMessageModle;
import com.health.fatfighter.utils.DisplayUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.List;

@ProviderTag(messageContent = CustomDietMessage.class)
public class CustomDietMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomDietMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with a null parent, so the layout's root size settings are not applied from a
        // parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_diet_message, null);
        CustomItemViewHolder holder = new CustomItemViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, final CustomDietMessage messageContent, UIMessage uiMessage) {
        CustomItemViewHolder holder = (CustomItemViewHolder) view.getTag();
        // The background goes on the RecyclerView rather than the whole item, so the title sits
        // outside the bubble.
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);

        TextView tvTitle = holder.getView(R.id.tv_title);
        int dividerColor;
        // Sent messages align the title right and use one divider colour. Received ones align left
        // and use the other.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.getView(R.id.recycler_view).setBackgroundResource(R.drawable.v30_wo_send_bg);
            tvTitle.setGravity(Gravity.RIGHT);
            dividerColor = Color.parseColor("#FF73C7B8");
        } else {
            holder.getView(R.id.recycler_view).setBackgroundResource(R.drawable.v30_ta_send_bg);
            tvTitle.setGravity(Gravity.LEFT);
            dividerColor = Color.parseColor("#FFE2E2E2");
        }

        // An empty or null title leaves the title view's text unchanged.
        if (!TextUtils.isEmpty(messageContent.title)) {
            holder.setText(R.id.tv_title, messageContent.title);
        }

        // A new layout manager and adapter are made on every bind, so nothing from a recycled
        // view's earlier message carries over into the list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        Paint paint  = new Paint();
        // Stroke width is 0.5dp converted to pixels, which gives a hairline divider between meal
        // rows.
        paint.setStrokeWidth(DisplayUtils.dp2px(0.5f));
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.STROKE);
        recyclerView.setLayoutManager(mLayoutManager);
        // A reused view drops its earlier divider, whose colour belonged to another sender.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Margins are 0dp on the left and 5dp on the right, which differs from the sport
        // provider's 10dp on both sides.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(view.getContext()).margin(DisplayUtils.dp2px(0),
                DisplayUtils.dp2px(5)).paint(paint).build());

        // The adapter gets the meal list as it stands, which may be null.
        recyclerView.setAdapter(new CustomMessageRvAdapter(view.getContext(), messageContent.meals));

    }

    @Override
    public Spannable getContentSummary(CustomDietMessage s) {

        Spannable spannableString;
        // For meals named "Rice" and "Egg" this gives "添加了Rice、Egg,你快去看一下吧！". The separator is
        // skipped after the last item, so one meal gets none. An empty list gives "添加了,你快去看一下吧！",
        // and only a null list gets "[饮食记录]".
        List<CustomMessageModle> results = s.meals;
        if (results != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("添加了");
            for (int i = 0; i< results.size(); i++) {
                sb.append(results.get(i).name);
                if (i < results.size() - 1) {
                    sb.append("、");
                }
            }
            sb.append(",你快去看一下吧！");
            spannableString = new SpannableString(sb);
        } else {
            spannableString = new SpannableString("[饮食记录]");
        }

        return spannableString;
    }

    @Override
    public void onItemClick(View view, int i, CustomDietMessage messageContent, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, CustomDietMessage messageContent, UIMessage uiMessage) {

    }
}
