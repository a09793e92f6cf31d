/*
 * Shows topics in a recycler list that can load more, taking its items from the base class's
 * getList(). Each row is built from item_topic_list and shows the title, a preview text, the
 * page-view count, an optional tag and an image. Tapping a row opens the topic detail screen with
 * that topic's id and view count. Row views reach the holder through ButterKnife binding in the
 * holder's constructor.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseLoadMoreRecyclerAdapter;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.community.topic.module.TopicItemModule;
import com.health.fatfighter.widget.MImageView;

public class V310TopicListAdapter extends BaseLoadMoreRecyclerAdapter<TopicItemModule, V310TopicListAdapter.TopicItemHolder> {

    private LayoutInflater mInflater;
    /**
     * Kept for starting the detail screen from row clicks; the inflater is built from the same
     * context.
     */
    private Context mContext;

    public V310TopicListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public V310TopicListAdapter.TopicItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new TopicItemHolder(mInflater.inflate(R.layout.item_topic_list, parent, false));
    }

    @Override
    public void onBindItemViewHolder(final TopicItemHolder holder, int position) {
        final TopicItemModule item = getList().get(position);
        String title = item.title;
        holder.mTopicTitle.setText(title);
        String content;
        // The briefing is preferred; when it is null or empty, the full content is used, cut to
        // its first 750 characters, so 1000 characters of content show characters 0 to 749.
        if (TextUtils.isEmpty(item.briefing)) {
            content = item.content;
            if (content.length() > 750) {
                content = content.substring(0, 750);
            }
        } else {
            content = item.briefing;
        }
        holder.mTopicContent.setText(content);
        holder.mTopicReview.setText(String.valueOf(item.pageView));
        // Position 0 is always tagged "new" whatever its views. Other rows are tagged "hot" only
        // above 4000 views, so 4001 shows the tag and 4000 does not.
        if (position == 0) {
            holder.mTvTopicTag.setVisibility(View.VISIBLE);
            holder.mTvTopicTag.setText("new");
        } else if (item.pageView > 4000) {
            holder.mTvTopicTag.setVisibility(View.VISIBLE);
            holder.mTvTopicTag.setText("hot");
        } else {
            // The tag is hidden explicitly because holders are recycled and could still show a tag
            // from an earlier row.
            holder.mTvTopicTag.setVisibility(View.GONE);
        }
        ImageLoad.loadImage(holder.mTopicImage, item.imageUrl);
        // A new listener is set on every bind and replaces the one left by the holder's previous
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TopicItemModule item1 = getList().get(holder.getAdapterPosition() - 1);
                TopicDetailActivity.startAct(mContext, item1.topicId, null, (int) item1.pageView);
            }
        });
    }

    static class TopicItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_image)
        MImageView mTopicImage;
        @BindView(R.id.topic_title)
        TextView mTopicTitle;
        @BindView(R.id.tv_topic_tag)
        TextView mTvTopicTag;
        @BindView(R.id.topic_review)
        TextView mTopicReview;
        @BindView(R.id.topic_content)
        TextView mTopicContent;

        TopicItemHolder(View itemView) {
            super(itemView);
            // Assigns the @BindView fields from itemView so that they are non-null before any bind
            // call uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
