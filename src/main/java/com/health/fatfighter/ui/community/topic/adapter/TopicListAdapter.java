/*
 * Lists topics in a RecyclerView, each row showing an icon-prefixed title and the topic text cut
 * to 750 characters. The adapter keeps the list it is given by reference. A tap on a row opens
 * TopicDetailActivity for the topicId at the row's current adapter position.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.community.topic.module.TopicItemModule;
import com.health.fatfighter.ui.find.jyknows.CenterImageSpan;

import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicItemHolder> {
    private List<TopicItemModule> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public TopicListAdapter(List<TopicItemModule> list, Context context) {
        this.mList = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public TopicItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicItemHolder(mInflater.inflate(R.layout.item_topic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final TopicItemHolder holder, int position) {
        TopicItemModule itemModule = mList.get(position);
        String itemTitle = itemModule.title;
        //title前添加一个图标
        SpannableStringBuilder ssb = new SpannableStringBuilder(" " + itemTitle);
        CenterImageSpan span = new CenterImageSpan(holder.itemView.getContext(), R.drawable.icon_community_topic);
        ssb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.mTitle.setText(ssb);

        String content;
        String itemcontent = itemModule.content;
        // Caps the displayed text at 750 characters, so a 1,000-character body shows its first
        // 750; content must be non-null.
        if (itemcontent.length() > 750) {
            content = itemcontent.substring(0, 750);
        } else {
            content = itemcontent;
        }
        holder.mContent.setText(content);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time with getAdapterPosition, so the topic opened
                // matches the row's place after inserts or removals rather than the position it
                // was bound at.
                TopicDetailActivity.startAct(mContext,mList.get(holder.getAdapterPosition()).topicId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }


    static class TopicItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_content)
        TextView mContent;
        @BindView(R.id.topic_title)
        TextView mTitle;
        @BindView(R.id.topic_review)
        TextView mReadNumber;

        public TopicItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
