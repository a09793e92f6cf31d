/*
 * Shows a CustomSportMessage as a chat bubble, reusing the diet message layout: a title over a
 * vertical list of sport entries drawn by CustomMessageRvAdapter. newView stores a
 * CustomItemViewHolder in the view's tag. Each bindView sets the direction-based background, title
 * alignment and divider colour, clears older dividers, and attaches a fresh layout manager and
 * adapter. getContentSummary prefers a completed-course sentence and otherwise lists entry names.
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

/**
 * Ties this provider to CustomSportMessage, whatever the class name suggests.
 */
@ProviderTag(messageContent = CustomSportMessage.class)
public class CustomMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomSportMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Same layout and holder type as CustomDietMessageItemProvider, so both rely on the ids
        // recycler_view and tv_title.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_diet_message, null);
        CustomItemViewHolder holder = new CustomItemViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, final CustomSportMessage messageContent, UIMessage uiMessage) {
        CustomItemViewHolder holder = (CustomItemViewHolder) view.getTag();
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);

        TextView tvTitle = holder.getView(R.id.tv_title);
        int dividerColor;
        // The divider colour chosen here feeds the Paint below. The colours match the diet
        // provider's for each direction.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            recyclerView.setBackgroundResource(R.drawable.v30_wo_send_bg);
            tvTitle.setGravity(Gravity.RIGHT);
            dividerColor = Color.parseColor("#FF73C7B8");
        } else {
            recyclerView.setBackgroundResource(R.drawable.v30_ta_send_bg);
            tvTitle.setGravity(Gravity.LEFT);
            dividerColor = Color.parseColor("#FFE2E2E2");
        }

        // An empty title leaves the view's earlier text in place.
        if (!TextUtils.isEmpty(messageContent.title)) {
            tvTitle.setText(messageContent.title);
        }

        // The list is passed to the adapter unchanged, so a null list reaches it as null.
        List<CustomMessageModle> datas = messageContent.sportMessages;
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);

        Paint paint  = new Paint();
        // A 0.5dp stroke in pixels, styled as a stroke, is used to draw each row divider.
        paint.setStrokeWidth(DisplayUtils.dp2px(0.5f));
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.STROKE);
        recyclerView.setLayoutManager(mLayoutManager);
        // A reused view drops its earlier divider, whose colour belonged to another sender.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // 10dp margins on both sides inset the divider, which differs from the diet bubble's 0dp
        // and 5dp.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(view.getContext()).margin(DisplayUtils.dp2px(10),
                DisplayUtils.dp2px(10)).paint(paint).build());

        recyclerView.setAdapter(new CustomMessageRvAdapter(view.getContext(), datas));

    }

    @Override
    public Spannable getContentSummary(CustomSportMessage s) {
        Spannable spannableString;
        // A non-empty courseName takes precedence over the entry list. For example, "Yoga" gives
        // "完成了Yoga，你也去动一动吧！" and the list is ignored.
        if (!TextUtils.isEmpty(s.courseName)) {
             spannableString = new  SpannableString("完成了" + s.courseName + "，你也去动一动吧！");
        } else {
            // Without a course, names are joined with "、". For example, "Run" and "Swim" give
            // "添加了Run、Swim,你也去动一动吧！". An empty list still produces the two fixed parts, and only a
            // null list falls back to "[运动记录]".
            List<CustomMessageModle> results = s.sportMessages;
            if (results != null) {
                StringBuffer sb = new StringBuffer();
                sb.append("添加了");
                for (int i = 0; i< results.size(); i++) {
                    sb.append(results.get(i).name);
                    if (i < results.size() - 1) {
                        sb.append("、");
                    }
                }
                sb.append(",你也去动一动吧！");
                spannableString = new SpannableString(sb);
            } else {
                spannableString = new SpannableString("[运动记录]");
            }
        }
        return spannableString;
    }

    @Override
    public void onItemClick(View view, int i, CustomSportMessage messageContent, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, CustomSportMessage messageContent, UIMessage uiMessage) {

    }
}
